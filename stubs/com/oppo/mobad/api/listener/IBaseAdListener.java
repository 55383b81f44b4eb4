// Stand-in for the ad SDK: the callbacks that its banner and interstitial share.
package com.oppo.mobad.api.listener;

public interface IBaseAdListener {
	void onAdReady();

	void onAdShow();

	void onAdFailed(String message);

	void onAdClick();

	void onAdClose();
}
