// Stand-in for the ad SDK's common part: an ad loads while the device has an active network.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

abstract class BaseAd {
	final Context context;
	final String posId;

	BaseAd(Context context, String posId) {
		this.context = context;
		this.posId = posId;
	}

	/** The reason the load fails, or null when it succeeds. */
	String loadError() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? null : "no network for ad " + posId;
	}
}
