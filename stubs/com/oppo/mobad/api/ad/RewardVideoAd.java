// Stand-in for the ad SDK's rewarded video: ready once loaded; showing plays it through to its reward.
package com.oppo.mobad.api.ad;

import android.content.Context;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends BaseAd {
	private final IRewardVideoAdListener listener;
	private boolean ready;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		super(context, posId);
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		String error = loadError();
		ready = error == null;
		if (ready) {
			listener.onAdSuccess();
		} else {
			listener.onAdFailed(error);
		}
	}

	/** 0: the reward needs no particular action. */
	public int getRewardScene() {
		return 0;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Fires every playback callback at once; the SDK sends them as its video plays.
	 */
	public void showAd() {
		ready = false;
		listener.onVideoPlayStart();
		listener.onVideoPlayComplete();
		listener.onReward();
		listener.onVideoPlayClose(0);
	}
}
