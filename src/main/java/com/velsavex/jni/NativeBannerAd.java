/*
 * Places the native panel along the bottom of the activity's content, over the game. It remembers
 * the panel so that close can detach it from whatever parent it was added to.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A native ad shown as a bar across the bottom of the activity. */
public class NativeBannerAd extends BaseNativeAd {
	private View shown;

	public NativeBannerAd(Activity activity, String posId, int style) {
		super(activity, posId, style);
	}

	@Override
	void show(View view) {
		shown = view;
		activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	@Override
	void close() {
		// The null check turns close before any show, or a second close, into a no-op.
		if (shown != null) {
			((ViewGroup) shown.getParent()).removeView(shown);
			shown = null;
		}
	}
}
