// Stand-in for the ad SDK's full-screen interstitial: loads, then shows on request.
package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd {
	private IInterstitialAdListener listener;

	public InterstitialAd(Activity activity, String posId) {
		super(activity, posId);
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers at once here; the SDK calls back after loading.
	 */
	public void loadAd() {
		String error = loadError();
		if (error == null) {
			listener.onAdReady();
		} else {
			listener.onAdFailed(error);
		}
	}

	public void showAd() {
		listener.onAdShow();
	}
}
