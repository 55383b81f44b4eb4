/*
 * Shows the native panel in a new Dialog and keeps that dialog so close can dismiss it; the base
 * class closes the previous dialog before building the next.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A native ad shown as a centred popup. */
public class NativeInterstitialAd extends BaseNativeAd {
	private Dialog dialog;

	public NativeInterstitialAd(Activity activity, String posId, int style) {
		super(activity, posId, style);
	}

	@Override
	void show(View view) {
		dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	void close() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
