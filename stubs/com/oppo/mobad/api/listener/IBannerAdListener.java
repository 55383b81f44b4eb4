// Stand-in for the ad SDK's banner listener.
package com.oppo.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
}
