/*
 * Turns the remote ad setting into a JSON object, so callers need one null check to cover both a
 * missing parameter and one that is not valid JSON.
 */
package com.velsavex.jni;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamUtil {

	// 远程广告配置: the analytics SDK's online parameter "GameParam"; null when missing or not JSON
	public static JSONObject getConfigParam(Context context) {
		String param = MobclickAgent.getConfigParams(context, "GameParam");
		if (param == null) {
			return null;
		}
		try {
			return new JSONObject(param);
		} catch (JSONException e) {
			return null;
		}
	}
}
