/*
 * A walk-through rather than a check: it asserts nothing and streams the log to standard output.
 * It runs every placement, a video, an event, a toast and the exit flow in one go. The main looper
 * is idled so that posted work runs, then the exit dialog's positive button is pressed and the
 * looper idled again so the exit completes.
 */
package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the game and makes the calls its script makes: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		for (String placement : new String[] {"home", "pause", "over"}) {
			JNIHelper.showAd(placement);
		}
		JNIHelper.showVideo("signed");
		JNIHelper.event("level", "{\"model\":\"stage1\"}");
		JNIHelper.showToast("Welcome back");
		JNIHelper.gameExit();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
