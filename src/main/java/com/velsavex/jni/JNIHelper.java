/*
 * Links a Cocos2d-x JavaScript game to Android ad, analytics and game-center services through
 * static methods. init must run first: it stores the activity and adds a full-screen overlay
 * holding a bottom-aligned banner container, which later ad and callback code relies on. showAd
 * reads a remote config and, for each scene name, picks a network interstitial, a native
 * interstitial or a banner. showVideo builds and loads a rewarded video whose events are sent back
 * to script through videoCallBack on the GL thread. Ad objects live in static fields shared across
 * calls, and view work is posted to the UI thread.
 */
package com.velsavex.jni;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JNIHelper {
	
	/**
	 * Log tag used by logOut and printStatusMsg.
	 */
	private static String TAG = JNIHelper.class.getCanonicalName();
	public static final String appId="YOUR_APP_ID";
	public static final String appSecret="YOUR_APP_SECRET";
	public static final String landId="114174";
	private static final String characterMapInterstitialId="114173";
	private static final String homeInterstitialId="114173";
	private static final String overPauseInterstitialId="114173";
	private static final String safeSceneInterstitialId="114173";  
	private static final String bannerId="114171";
	public static InterstitialAd mInterstitialAd = null;
	/**
	 * Default native ad id. showAd may replace it from remote config, and the native ad wrappers
	 * read it only when they are first created.
	 */
	public static String nativeIconId="114175";
	/**
	 * showVideo overwrites this for known tips and keeps the value, so an unknown tip reuses the
	 * id set by the last known tip.
	 */
	public static String videoId="114176";//默认视频
	// 视频广告
	private static RewardVideoAd mRewardVideoAd = null;

	// Activity
	private static Cocos2dxActivity mActivity;
	// 容器
	private static RelativeLayout rootContainer = null;

	// banner广告
	private static BannerAd mBannerAd = null;
	private static NativeInterstitialAd nativeInterstitialAd=null;
	private static NativeBannerAd nativeBannerAd=null;
	// 显示banner广告的容器
	private static RelativeLayout bannerContainer = null;

	/**
	 * Read by the interstitial failure listener. showAd sets it to true on every call.
	 */
	static boolean fallbackToNative=true;
	/**
	 * Filled in onAdSuccess from the reward scene. It stays unchanged for scene 0 or unknown
	 * scenes.
	 */
	private static String mRewardTips = "";
	// 完成任务提示
	private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
	private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
	private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
	private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";

	// banner广告是否关闭
	private static boolean isBannerClose = false;

	/**
	 * Must run before any method that uses mActivity or bannerContainer. Each call adds another
	 * overlay to the activity.
	 */
	public static void init(Cocos2dxActivity obj) {
		logOut("init");
		mActivity = obj;
		rootContainer = new RelativeLayout(mActivity);
		bannerContainer = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mActivity.addContentView(rootContainer, contentParams);

		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the banner container to the bottom of the full-screen overlay.
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		bannerContainer.setLayoutParams(bannerParams);
		rootContainer.addView(bannerContainer);
	}



	// 展示广告
	public static void showAd(String showType) {
		logOut("showAd");
		// With these defaults and no usable config, selectcharacter, selectmap, safescene and main
		// show nothing. pause, over and interstitial show the network interstitial, and home, game
		// and over show the network banner.
		int main_cp=1;
		int map_cp=1;
		int ys_cl_cp=0;
		int ys_ban=1;
		int ys_cl_ban=0;
		int ss_cp=1;
		int ys_cp=1;
		fallbackToNative=true;

		
		JSONObject gameParam =AdParamUtil.getConfigParam(mActivity);
		// 读取远程配置; 出错时保留已读取的值, 其余使用默认值
		if(gameParam!=null){
			try {
				logOut("showAd oppo=" +fallbackToNative+ "#GameParam=" );
				// Config with a version below 118 is ignored entirely, so every default stays.
				if(gameParam.getInt("version")>=118){
					main_cp=	gameParam.getInt("main_cp");
					map_cp=	gameParam.getInt("map_cp");
					ss_cp=	gameParam.getInt("ss_cp");
					ys_cp=	gameParam.getInt("ys_cp");
					ys_cl_cp=	gameParam.getInt("ys_cl_cp");
					ys_ban=	gameParam.getInt("ys_ban");
					ys_cl_ban=	gameParam.getInt("ys_cl_ban");
					String nativeId=gameParam.getString("nativeId");
					// An id of two characters or fewer keeps the current nativeIconId.
					if(nativeId!=null && nativeId.length()>2){
						nativeIconId=nativeId;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		// Matching ignores case, so "SafeScene" reaches the safescene case. A null showType throws
		// NullPointerException here.
		switch (showType.toLowerCase()) {

			case "selectcharacter":
				if (map_cp==0) {
					showInterstitialAd(characterMapInterstitialId);
				}else {
					// Only the value 2 selects the native interstitial. Any other non-zero value
					// shows nothing.
					if(map_cp==2){
						showNativeInterstitialAd(ys_cl_cp);
					}
				}
				break;
			
			// 首页
			case "home":
				if(ys_ban==0) {
					showNativeBannerAd(ys_cl_ban);
				}else{
					showBanner();
				}
				break;
			case "game":
				if(ys_ban==0) {
					showNativeBannerAd(ys_cl_ban);
				}else{
					showBanner();
				}
				
				break;
			case "safescene":
				if (ss_cp==0) {
					showInterstitialAd(safeSceneInterstitialId);
				}else {
					if(ss_cp==2){
						showNativeInterstitialAd(ys_cl_cp);
					}
				}
				break;

			// 选择地图
			case "selectmap":
				if (map_cp==0) {
					showInterstitialAd(characterMapInterstitialId);
				}
				break;
			
			// 暂停
			case "pause":
				if (ys_cp==0) {
					showNativeInterstitialAd(ys_cl_cp);
					} else {
						showInterstitialAd(overPauseInterstitialId);
				}
				break;
			
			case "gameback":
				break;	
			
			// 结束
			case "over":
				// over can show an interstitial and a banner in the same call.
				if (ys_cp==0) {
					logOut( nativeIconId+"yuansguanggss" +ys_cp);
						showNativeInterstitialAd(ys_cl_cp);
				} else {
					showInterstitialAd(overPauseInterstitialId);
				}
				if(ys_ban==0) {
					showNativeBannerAd(ys_cl_ban);
				}else{
					showBanner();
				}
				break;

			case "interstitial":
				if (ys_cp==0) {
					showNativeInterstitialAd(ys_cl_cp);
				} else {
					showInterstitialAd(overPauseInterstitialId);
				}
				break;
			case "main":
				if (main_cp==0) {
					showInterstitialAd(overPauseInterstitialId);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * eventParam must be JSON with a "model" field. The whole JSON text is stored under that
	 * field's value, so {"model":"a"} sends a map from a to {"model":"a"}. Invalid JSON or a
	 * missing field skips the event and only prints the stack trace.
	 */
	public static void event(final String eventName,final String eventParam){
		HashMap<String,String> dic = new HashMap<>();
		try {
			JSONObject m =new JSONObject(eventParam);
			String key = m.getString("model");
			dic.put(key,eventParam);
			MobclickAgent.onEvent(mActivity,eventName,dic);
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	private static void showNativeBannerAd(final int style) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Created only once. style and nativeIconId from the first call stay fixed;
					// later calls just reload the same instance.
					if(nativeBannerAd==null) {
						nativeBannerAd=new NativeBannerAd(mActivity,nativeIconId,style);
					}
					// Runs on every call, including the first, so each call requests a new ad.
					nativeBannerAd.loadNativeAd();
						
				}
			});
	}
	private static void showNativeInterstitialAd(final int style) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Same single instance as the native banner, so style only applies on first
					// creation.
					if(nativeInterstitialAd==null) {
						nativeInterstitialAd=new NativeInterstitialAd(mActivity,nativeIconId,style);
					}
					nativeInterstitialAd.loadNativeAd();
				}
			});
	}

	/**
	 * Each call replaces mRewardVideoAd with a new ad for videoId and starts loading. Playback
	 * begins only from onAdSuccess. Script receives 1 on reward, 2 on close and 3 on load failure.
	 */
	public static void showVideo(final String tips) {
		logOut("showVideo location=" + tips);
		switch (tips) {
		case "signed":
			 videoId = "80230";
			break;
		case "winner":
			 videoId = "81402";
			break;
		case "skipLevel":
			 videoId = "81403";
			break;
		case "trialSkin":
			 videoId = "81404";
			break;
		default:
			break;
		}
		mRewardVideoAd = new RewardVideoAd(mActivity,videoId , new IRewardVideoAdListener() {

			@Override
			public void onAdSuccess() {
				switch (mRewardVideoAd.getRewardScene()) {
				case 0:
					break;
				case 1:
					mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
					break;
				case 2:
					mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
					break;
				case 3:
					mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
					break;
				default:
					break;
				}
				// If the ad is not ready, nothing is shown and no callback reaches script.
				playVideo();
				printStatusMsg("请求视频广告成功.");
			}

			@Override
			public void onAdFailed(String arg0) {
				videoCallBack(3);
				printStatusMsg("onAdFailed");
			}

			@Override
			public void onAdClick(long arg0) {
				printStatusMsg("onAdClick");
			}

			@Override
			public void onVideoPlayStart() {
				printStatusMsg("onVideoPlayStart");
			}

			@Override
			public void onVideoPlayComplete() {
				printStatusMsg("onVideoPlayComplete");
			}

			@Override
			public void onVideoPlayError(String arg0) {
				printStatusMsg("onVideoPlayError");
			}

			@Override
			public void onVideoPlayClose(long arg0) {
				printStatusMsg("onVideoPlayClose");
				videoCallBack(2);
			}

			@Override
			public void onLandingPageOpen() {
				printStatusMsg("onLandingPageOpen");
			}

			@Override
			public void onLandingPageClose() {
				printStatusMsg("onLandingPageClose");
			}

			@Override
			public void onReward(Object... rewards) {
				printStatusMsg("onReward");
				// onReward and onVideoPlayClose each send a code, so one video can deliver both 1
				// and 2 to script.
				videoCallBack(1);

			}
		});
		loadVideo();
	}
	/**
	 * Evaluates script on the GL thread instead of the calling thread. value is joined into the
	 * source text, so 3 becomes cc.NativeCallBack.videoCallBack(3).
	 */
	public static void videoCallBack(final int value){
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.videoCallBack("+value+")");
			}
		});
	}

	private static void playVideo() {
		if (mRewardVideoAd.isReady()) {
			mRewardVideoAd.showAd();
			printStatusMsg("播放视频广告.");
		}
	}

	private static void loadVideo() {
		// Loading gives up after 3000 ms, which is three seconds.
		RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
		mRewardVideoAd.loadAd(rewardVideoAdParams);
		printStatusMsg("请求加载视频广告.");
	}

	private static void printStatusMsg(final String msg) {
		// A null message is dropped without logging.
		if (null != msg) {
			Log.d(TAG, msg);
		}
	}
	
	
	
	/**
	 * Public no-argument form that always uses the character/map interstitial id.
	 */
	public static void showInterstitialAd(){
		showInterstitialAd(characterMapInterstitialId);
	}
	
	// 全屏插屏广告
	private static void showInterstitialAd(final String adId){
		
		logOut("showInterstitialAd"+adId);
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final InterstitialAd interstitialAd = new InterstitialAd(mActivity, adId);
				
				logOut("showInterstitialAd6666"+adId);
				interstitialAd.setAdListener(new IInterstitialAdListener() {
					@Override
					public void onAdShow() {
						logOut("showInterstitialAd5555"+adId);
					}

					@Override
					public void onAdReady() {
						logOut("showInterstitialAd2222"+adId);
						interstitialAd.showAd();
					}

					@Override
					public void onAdFailed(String arg0) {
						logOut("showInterstitialAd4444"+arg0);
						// On failure, falls back to a native interstitial with style 0 while
						// fallbackToNative is true.
						if(fallbackToNative){
						showNativeInterstitialAd(0);
						}
					}

					@Override
					public void onAdClose() {

					}

					@Override
					public void onAdClick() {
						
					}
				});
				logOut("showInterstitialAd3333"+adId);
				// The listener is attached before loading so that the ready and failed callbacks
				// reach it.
				interstitialAd.loadAd();

			}
		});
	}
	
	//// banner广告
	public static void showBanner() {
		Log.i("JNIHelper", "showBanner: ");

		if (mBannerAd == null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					createBanner();
				}
			});
		} else {
			if (isBannerClose) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mBannerAd.loadAd();
					}
				});
			}

		}
	}

	/**
	 * Touches bannerContainer, so it must run on the UI thread after init. showBanner posts it
	 * there.
	 */
	public static void createBanner() {
		mBannerAd = new BannerAd(mActivity, bannerId);
		mBannerAd.setAdListener(new IBannerAdListener() {
			@Override
			public void onAdClose() {
				isBannerClose = true;
			}

			@Override
			public void onAdClick() {

			}

			@Override
			public void onAdFailed(String arg0) {

			}

			@Override
			public void onAdReady() {

			}

			@Override
			public void onAdShow() {

			}
		});
		View adView = mBannerAd.getAdView();
		// A null ad view is not attached, but loadAd still runs.
		if (adView != null) {
			RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerContainer.addView(adView, bannerParams);
		}
		mBannerAd.loadAd();
	}

	// 退出游戏
	public static void gameExit() {
		logOut("gameExit");
		// The process exits only when the SDK calls exitGame.
		GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
			@Override
			public void exitGame() {
				AppUtil.exitGameProcess(mActivity);
			}
		});
	}


	// 打印日志
	private static void logOut(String msg) {
		Log.i(TAG, msg);
	}

	
	// 获取手机屏幕高度
	public static final float getHeightInPx(Context context) {
		// Pixel counts are ints, returned here widened to float.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	// 获取手机屏幕宽度
	public static final float getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// 获取手机屏幕高度
	public static final int getHeightInDp(Context context) {
		return px2dip(context, context.getResources().getDisplayMetrics().heightPixels);
	}

	// 获取手机屏幕宽度
	public static final int getWidthInDp(Context context) {
		return px2dip(context, context.getResources().getDisplayMetrics().widthPixels);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
		// 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 100px at density 3 gives 33.33 + 0.5 = 33.83, which truncates to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font size setting, so sp values follow that setting.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
	public static void showToast(String value){
		// Posted to the UI thread so that callers on the GL thread can show toasts.
		mActivity.runOnUiThread(() -> Toast.makeText(mActivity, value, Toast.LENGTH_SHORT).show());
	}

}
