package com.evbevan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.fsn.cauly.CaulyAdView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's shared state, and its bridge to the native engine (omjangki, loaded by MainActivity):
 * everything the engine is told goes through the native methods below.
 */
public class C {

	/**
	 * Both stay null until the main activity sets them. showSecondInterstitialAd needs
	 * mainActivity, and initIab needs mainContext, so each must be set before those run.
	 */
	public static Activity mainActivity = null;
	public static Context mainContext = null;

	/**
	 * initIab hands this to IabHelper, so it must be filled in before initIab is called.
	 */
	public static String APP_KEY = "";
	public static String CAULY_APP_CODE = "";
	public static String INMOBI_APP_CODE = "";

	public static ArrayList<String> IAB_ITEMS = new ArrayList<String>();
	public static HashMap<String, Typeface> FONT_MAP = new HashMap<String, Typeface>();

	// What a push notification's tap asks the game to open.
	public static String launchLinkType = "";
	public static String launchLinkID = "";

	public static String buildVersion = "";

	public static CaulyAdView adView = null;
	public static LinearLayout adLayout = null;
	public static RelativeLayout kakaoAdLayout = null;

	public static IabHelper iabHelper = null;

	// The network whose interstitial is tried first, "cauly" or "inmobi"; the other one is second.
	public static String primaryAd = "cauly";

	// A failed Kakao session open is retried once with KakaoTalk while this is set.
	public static boolean needKakaoLogin = true;

	private static final String TAG = "jangki";

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public static void logWarn(String msg) {
		Log.w(TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * iabHelper is assigned before setup starts, so it is non-null even when setup fails. A
	 * failure is only logged, and nothing is retried.
	 */
	public static void initIab() {
		iabHelper = new IabHelper(mainContext, APP_KEY);
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess())
					logWarn("In-app billing setup failed: " + result);
			}
		});
	}

	/**
	 * Any primaryAd other than "cauly" makes Cauly the second network. For example, "inmobi" opens
	 * CaulyAdActivity. primaryAd must not be null, or equals throws.
	 */
	public static void showSecondInterstitialAd() {
		Class<?> second = primaryAd.equals("cauly") ? InMobiAdActivity.class : CaulyAdActivity.class;
		mainActivity.startActivity(new Intent(mainActivity, second));
	}

	/**
	 * These bind to the engine library. Calling any of them before that library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void sendMobNotification(String type, String value);
	public static native void sendEditText(String text);
	public static native void setKeyEvent(int keyCode, int action);
	public static native void setTitleHeight(int height);
	public static native void setAssetManager(AssetManager assetManager);
	public static native void SetCachePath(String path);
	public static native void SetDocumentsPath(String path);
	public static native void setKakaoLogin(boolean login);
	public static native void setLocalUser(String token, String uuid, String nick, String thumbnail, String id, String msgBlocked);
	public static native void LoginCompleted();
	public static native void addFriend(String id, String nick, String thumbnail, String msgBlocked);
	public static native void setRefreshFriends();
	public static native void showNewBadge(boolean show);
	public static native void setDrawTick();
	public static native void showKeyboard();
	public static native void stopVideo();
}
