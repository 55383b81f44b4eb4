/*
 * Checks which ad JNIHelper.showAd picks for each placement, with and without the remote config.
 * Without config, or with version 117, "home" shows the SDK banner, "pause" an interstitial and
 * "selectcharacter" nothing. The version 118 config is expected to add an interstitial on
 * "selectcharacter", take nativeId for the native ads, and move pause and home to native ads.
 * Placement names match whatever their case.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShowAdTest extends GameTest {
	private static final String TAG = JNIHelper.class.getCanonicalName();
	private static final String INTERSTITIAL_SHOWN = "showInterstitialAd5555114173";

	private static void configure(int version) {
		// The JSON goes into the system property that the stub MobclickAgent returns as the online
		// parameter GameParam; only version differs between tests.
		System.setProperty("umeng.GameParam", "{\"version\":" + version + ",\"main_cp\":1,\"map_cp\":0,\"ss_cp\":1,"
				+ "\"ys_cp\":0,\"ys_cl_cp\":1,\"ys_ban\":0,\"ys_cl_ban\":1,\"nativeId\":\"90210\"}");
	}

	private static void showAd(String placement) {
		JNIHelper.showAd(placement);
		// Idling after each call lets posted ad work finish before the assertions.
		idle();
	}

	@Test
	public void withoutConfigHomeShowsTheBannerPauseAnInterstitialAndSelectCharacterNothing() {
		showAd("selectcharacter");
		assertFalse(logs(TAG).contains(INTERSTITIAL_SHOWN));
		assertNull(ShadowDialog.getLatestDialog());
		showAd("home");
		assertEquals(1, shown("Banner ad 114171").size());
		showAd("pause");
		assertTrue(logs(TAG).contains(INTERSTITIAL_SHOWN));
	}

	@Test
	public void version118ConfigSwitchesPlacementsWhateverTheirCase() {
		configure(118);
		showAd("SelectCharacter");
		assertTrue(logs(TAG).contains(INTERSTITIAL_SHOWN));
		assertEquals("90210", JNIHelper.nativeIconId);
		showAd("PAUSE");
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals(1, shown(popup.getWindow().getDecorView(), "Description of ad 90210").size());
		showAd("Home");
		// With this config, home shows a native banner built from id 90210 and no SDK banner.
		assertEquals(1, shown("Description of ad 90210").size());
		assertTrue(shown("Banner ad").isEmpty());
	}

	@Test
	public void version117ConfigIsIgnored() {
		configure(117);
		showAd("pause");
		assertTrue(logs(TAG).contains(INTERSTITIAL_SHOWN));
		assertNull(ShadowDialog.getLatestDialog());
		showAd("home");
		assertEquals(1, shown("Banner ad 114171").size());
	}
}
