/*
 * Each load builds a fresh NativeAd whose callbacks come back to this object. On success, the
 * first ad becomes a vertical white panel that is handed to the subclass's show, after close has
 * removed any earlier panel. Subclasses decide where the panel goes and must keep enough state for
 * close to undo show. A failed load only logs its message, so nothing appears.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;

import java.util.List;

/**
 * What the native banner and native interstitial share: loading the native ad and laying out
 * its first ad (title, the description when style is not 0, a close control).
 */
abstract class BaseNativeAd implements INativeAdListener {
	protected final Activity activity;
	private final String posId;
	private final int style;

	BaseNativeAd(Activity activity, String posId, int style) {
		this.activity = activity;
		this.posId = posId;
		this.style = style;
	}

	public void loadNativeAd() {
		// A new NativeAd per call, so every successful load calls onAdSuccess again.
		new NativeAd(activity, posId, this).loadAd();
	}

	@Override
	public void onAdSuccess(List<NativeAd.Data> ads) {
		// Only the first ad is laid out; an empty list makes get(0) throw.
		final NativeAd.Data ad = ads.get(0);
		// Closing first means a second success replaces the earlier panel instead of stacking
		// another on it; NativeAdTest expects one copy after two loads.
		close();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addText(layout, ad.getTitle());
		// Style 0 gives a title-only panel; any other value adds the description below it.
		if (style != 0) {
			addText(layout, ad.getDesc());
		}
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(v -> close());
		layout.addView(close);
		// Taps on the panel go to the ad's own click handler, while the Close button handles its
		// own clicks.
		layout.setOnClickListener(v -> ad.onClick(v));
		show(layout);
		// Exposure is reported only after show has attached the panel.
		ad.onExposed(layout);
	}

	@Override
	public void onAdFailed(String message) {
		Log.i("BaseNativeAd", "load failed: " + message);
	}

	private void addText(LinearLayout layout, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		layout.addView(view);
	}

	/** Shows the laid-out ad. */
	abstract void show(View view);

	/** Removes the ad shown, if any. */
	abstract void close();
}
