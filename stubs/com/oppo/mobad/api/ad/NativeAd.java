// Stand-in for the ad SDK's native ad: hands its listener the ad data that the app lays out itself.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.listener.INativeAdListener;

import java.util.Collections;

public class NativeAd extends BaseAd {
	private final INativeAdListener listener;

	public NativeAd(Context context, String posId, INativeAdListener listener) {
		super(context, posId);
		this.listener = listener;
	}

	/**
	 * Answers within loadAd here; the SDK calls back later, after its network request.
	 */
	public void loadAd() {
		String error = loadError();
		if (error == null) {
			listener.onAdSuccess(Collections.singletonList(new Data()));
		} else {
			listener.onAdFailed(error);
		}
	}

	public class Data {
		public String getTitle() {
			return "Native ad " + posId;
		}

		public String getDesc() {
			return "Description of ad " + posId;
		}

		public void onExposed(View view) {
			Log.i("NativeAd", "exposed " + posId);
		}

		public void onClick(View view) {
			Log.i("NativeAd", "clicked " + posId);
		}
	}
}
