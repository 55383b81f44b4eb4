/*
 * Base for the Robolectric tests. Before each test it resets JNIHelper's static ad fields by
 * reflection, clears the ad config property and starts AppActivity. The helpers idle the main
 * looper, cut the network so that every stub ad fails, read logged messages by tag, and find views
 * by their text.
 */
package com.velsavex.jni;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.velsavex.AppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as a new process would: JNIHelper's ad objects not yet made, no ad config. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected AppActivity activity;

	@Before
	public void startGame() throws Exception {
		// These statics outlive a test within one JVM, so without this reset a test would inherit
		// ad objects from an earlier one; a name JNIHelper does not declare makes getDeclaredField
		// throw.
		for (String name : new String[] {"mBannerAd", "nativeBannerAd", "nativeInterstitialAd", "isBannerClose"}) {
			Field field = JNIHelper.class.getDeclaredField(name);
			field.setAccessible(true);
			// Booleans go back to false and the other fields to null, since set throws when given
			// null for a primitive field.
			field.set(null, field.getType() == boolean.class ? false : null);
		}
		// With the property gone, the stub MobclickAgent returns null and the no-config path is
		// taken.
		System.clearProperty("umeng.GameParam");
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void goOffline() {
		// With no active network, each stub ad's load fails with "no network for ad " plus its
		// position id.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The visible views below root whose text holds text. */
	protected static List<View> shown(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matching ignores case and accepts a substring, so "Banner ad" finds "Banner ad 114171";
		// children that are not VISIBLE are skipped, which is how a closed stub banner (set GONE)
		// drops out.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	protected List<View> shown(String text) {
		// Searches from the activity's decor view, so views added with addContentView are found,
		// but dialogs, which have their own windows, are not.
		return shown(activity.getWindow().getDecorView(), text);
	}
}
