// Stand-in for the ad SDK's native ad listener.
package com.oppo.mobad.api.listener;

import com.oppo.mobad.api.ad.NativeAd;

import java.util.List;

public interface INativeAdListener {
	void onAdSuccess(List<NativeAd.Data> ads);

	void onAdFailed(String message);
}
