// Stand-in for the analytics SDK: logs events; an online parameter is read from the system
// property "umeng." + its name.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	/**
	 * Only logged; the SDK uploads it.
	 */
	public static void onEvent(Context context, String eventName, Map<String, String> params) {
		Log.i("MobclickAgent", eventName + " " + params);
	}

	public static String getConfigParams(Context context, String name) {
		return System.getProperty("umeng." + name);
	}
}
