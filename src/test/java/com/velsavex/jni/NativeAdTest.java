/*
 * Drives the native banner and interstitial directly against the stub NativeAd, which answers
 * inside loadNativeAd, so no idling is needed. It checks that a reload replaces the banner rather
 * than stacking it, that style 0 leaves out the description, that Close removes each kind, and
 * that nothing appears offline.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class NativeAdTest extends GameTest {
	@Test
	public void bannerShowsTitleAndDescriptionOnceAcrossReloadsAndCloses() {
		NativeBannerAd banner = new NativeBannerAd(activity, "7001", 1);
		banner.loadNativeAd();
		banner.loadNativeAd();
		// Two loads give two successes; the close() at the start of onAdSuccess leaves only one
		// panel.
		assertEquals(1, shown("Native ad 7001").size());
		assertEquals(1, shown("Description of ad 7001").size());
		shown("Close").get(0).performClick();
		assertTrue(shown("Native ad 7001").isEmpty());
	}

	@Test
	public void interstitialOfStyleZeroShowsTheTitleAloneAndCloses() {
		new NativeInterstitialAd(activity, "7002", 0).loadNativeAd();
		Dialog popup = ShadowDialog.getLatestDialog();
		// The popup has its own window, so its views are searched from the dialog's decor view
		// rather than the activity's.
		View view = popup.getWindow().getDecorView();
		assertEquals(1, shown(view, "Native ad 7002").size());
		assertTrue(shown(view, "Description").isEmpty());
		List<View> close = shown(view, "Close");
		close.get(0).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void nothingIsShownWithoutNetwork() {
		goOffline();
		new NativeBannerAd(activity, "7003", 1).loadNativeAd();
		new NativeInterstitialAd(activity, "7003", 1).loadNativeAd();
		assertTrue(shown("Native ad 7003").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
