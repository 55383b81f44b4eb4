// Stand-in for the ad SDK's interstitial listener.
package com.oppo.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
}
