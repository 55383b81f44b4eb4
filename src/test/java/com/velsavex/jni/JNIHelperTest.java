/*
 * Exercises JNIHelper's calls as the script makes them, against the stub SDKs. An interstitial
 * that loads logs a marker line, and one that fails falls back to a native ad with id
 * JNIHelper.nativeIconId. The banner closes on tap and comes back on the next show. Video results
 * reach the script as codes 1, 2 and 3, events go to analytics keyed by their model, exit asks
 * before ending, and unit conversions round to the nearest unit at density 3.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JNIHelperTest extends GameTest {
	/**
	 * Tag JNIHelper's log lines are expected under: the class's canonical name,
	 * com.velsavex.jni.JNIHelper.
	 */
	private static final String TAG = JNIHelper.class.getCanonicalName();

	@Test
	public void startLaysAFullScreenOverlayWithTheBannerContainerAtItsBottom() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The overlay is expected to be the last view added to the content frame, filling it in
		// both directions.
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		// Its first child, the banner container, must be pinned to the overlay's bottom edge.
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, banner.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void interstitialIsShownOnceLoaded() {
		JNIHelper.showInterstitialAd();
		// Idling runs whatever was posted to the main looper before the log is read; the same
		// pattern recurs in the tests below.
		idle();
		// This exact log line is how a shown interstitial is detected.
		assertTrue(logs(TAG).contains("showInterstitialAd5555114173"));
	}

	/**
	 * Offline, the interstitial load fails and so does the native fallback, which leaves exactly
	 * one BaseNativeAd log line; its id proves the fallback used nativeIconId.
	 */
	@Test
	public void interstitialThatFailsToLoadFallsBackToANativeInterstitial() {
		goOffline();
		JNIHelper.showInterstitialAd();
		idle();
		assertFalse(logs(TAG).contains("showInterstitialAd5555114173"));
		assertEquals(Collections.singletonList("load failed: no network for ad " + JNIHelper.nativeIconId), logs("BaseNativeAd"));
	}

	@Test
	public void bannerShowsAtTheBottomAndIsReloadedAfterThePlayerClosedIt() {
		JNIHelper.showBanner();
		idle();
		// The stub banner's text is "Banner ad " plus its position id, so this finds the banner
		// loaded with 114171.
		List<View> banner = shown("Banner ad 114171");
		assertEquals(1, banner.size());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.get(0).getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// Tapping the stub banner sets it GONE and reports onAdClose, so the text search no longer
		// finds it.
		banner.get(0).performClick();
		assertTrue(shown("Banner ad 114171").isEmpty());
		JNIHelper.showBanner();
		idle();
		// View equality is identity, so this expects the reopened banner to be the very same view,
		// not a new one.
		assertEquals(banner, shown("Banner ad 114171"));
	}

	/**
	 * The stub video fires start, complete, reward and close in one go, so code 1 is expected
	 * before code 2, each sent as a script call.
	 */
	@Test
	public void videoSendsRewardThenCloseToTheScript() {
		JNIHelper.showVideo("signed");
		idle();
		assertEquals(Arrays.asList("cc.NativeCallBack.videoCallBack(1)", "cc.NativeCallBack.videoCallBack(2)"),
				logs("Cocos2dxJavascriptJavaBridge"));
	}

	/**
	 * Offline, the video load fails and only code 3 is sent.
	 */
	@Test
	public void videoThatFailsToLoadSendsThree() {
		goOffline();
		JNIHelper.showVideo("winner");
		idle();
		assertEquals(Collections.singletonList("cc.NativeCallBack.videoCallBack(3)"), logs("Cocos2dxJavascriptJavaBridge"));
	}

	@Test
	public void eventIsSentUnderItsModelKeyAndInvalidJsonSendsNothing() {
		JNIHelper.event("level", "{\"model\":\"stage\",\"n\":2}");
		JNIHelper.event("level", "not json");
		// The stub logs the map with the model value as its only key and the whole JSON text as
		// the value; the invalid call logs nothing at all.
		assertEquals(Collections.singletonList("level {stage={\"model\":\"stage\",\"n\":2}}"), logs("MobclickAgent"));
	}

	@Test
	public void exitDialogCancelGoesOnAndConfirmEndsTheGame() {
		JNIHelper.gameExit();
		// Cancel has no listener in the stub dialog, so the activity keeps running and no process
		// kill is recorded.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		JNIHelper.gameExit();
		// Confirming calls back exitGame, after which the test expects the activity to be
		// finishing and Robolectric to have recorded the process kill.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void toastShowsTheText() {
		JNIHelper.showToast("Level up");
		idle();
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-xxhdpi")
	public void conversionsRoundToTheNearestUnitAtDensityThree() {
		// w320dp at xxhdpi (density 3) gives 320 × 3 = 960 px wide, and h480dp gives 480 dp high.
		assertEquals(960f, JNIHelper.getWidthInPx(activity), 0f);
		assertEquals(320, JNIHelper.getWidthInDp(activity));
		assertEquals(480, JNIHelper.getHeightInDp(activity));
		// 10.5 dp × 3 = 31.5 px, expected 32, so halves round up; 50 px / 3 = 16.67 dp, expected
		// 17, so results round to nearest rather than truncating.
		assertEquals(32, JNIHelper.dip2px(activity, 10.5f));
		assertEquals(17, JNIHelper.px2dip(activity, 50));
		// At font scale 1 the scaled density equals the density, 3, so the sp results match the dp
		// ones.
		assertEquals(32, JNIHelper.sp2px(activity, 10.5f));
		assertEquals(17, JNIHelper.px2sp(activity, 50));
	}
}
