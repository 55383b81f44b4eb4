// Stand-in for the ad SDK's banner: a bar that shows once loaded; tapping it closes it.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
	private final TextView view;
	private IBannerAdListener listener;

	public BannerAd(Activity activity, String posId) {
		super(activity, posId);
		view = new TextView(activity);
		view.setText("Banner ad " + posId);
		view.setBackgroundColor(Color.DKGRAY);
		view.setTextColor(Color.WHITE);
		view.setVisibility(View.GONE);
		view.setOnClickListener(v -> {
			view.setVisibility(View.GONE);
			listener.onAdClose();
		});
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return view;
	}

	/**
	 * Calls back before loadAd returns, unlike the SDK, whose load finishes later over the
	 * network.
	 */
	public void loadAd() {
		String error = loadError();
		if (error != null) {
			listener.onAdFailed(error);
			return;
		}
		view.setVisibility(View.VISIBLE);
		listener.onAdReady();
		listener.onAdShow();
	}
}
