// Stand-in for the ad SDK's rewarded video listener.
package com.oppo.mobad.api.listener;

/**
 * onReward takes any count of rewards.
 */
public interface IRewardVideoAdListener {
	void onAdSuccess();

	void onAdFailed(String message);

	void onAdClick(long time);

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onVideoPlayError(String message);

	void onVideoPlayClose(long time);

	void onLandingPageOpen();

	void onLandingPageClose();

	void onReward(Object... rewards);
}
