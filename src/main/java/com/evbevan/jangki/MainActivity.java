/*
 * Runs the game's native engine inside a GL surface view and wires platform services around it.
 * onCreate fills shared static state in C (this activity, keys, purchase item ids, fonts, storage
 * paths, build version), then creates the GL view, sets up billing and Kakao, and lays a hidden
 * Cauly banner over the view. Push extras "type" and "link" reach C.launchLinkType and
 * C.launchLinkID on a fresh launch and when a running instance is reused. Activity results go to
 * the Kakao session first and then to the billing helper, which forwards a successful purchase to
 * the engine as a "CHECK_IAB" message. Volume keys change the music stream; back and menu keys go
 * to the engine.
 */
package com.evbevan.jangki;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.inmobi.commons.InMobi;
import com.kakao.auth.Session;
import com.kakao.game.promo.Promo;
import com.evbevan.common.C;
import com.evbevan.common.MonoGLSurfaceView;
import com.evbevan.common.SoundManager;
import com.evbevan.common.kakao.KakaoManager;

import org.json.JSONObject;

import java.io.File;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity implements CaulyAdViewListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	static {
		// Runs once when the class loads, so the native library is in place before any instance's
		// onCreate.
		System.loadLibrary("omjangki");
	}
	
	/**
	 * Each new instance starts with null here, so the setup block in onCreate runs for every
	 * created instance.
	 */
	MonoGLSurfaceView glView = null;
	/**
	 * Top of the window's visible display frame in pixels, refreshed each time the window gains
	 * focus.
	 */
	private int titleHeight = 0;
	
	private AudioManager audio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		C.mainActivity = this;
		C.mainContext = this;
				
		C.APP_KEY = "YOUR_LICENSE_PUBLIC_KEY";
		C.CAULY_APP_CODE = "YOUR_CAULY_APP_CODE";
		C.INMOBI_APP_CODE = "YOUR_INMOBI_APP_ID";
		
		// These ids are filled before C.initIab runs further down in onCreate.
		C.IAB_ITEMS.add("jk_star1");
		C.IAB_ITEMS.add("jk_star2");
		C.IAB_ITEMS.add("jk_star3");
		C.IAB_ITEMS.add("jk_star4");
		C.IAB_ITEMS.add("jk_star5");
		
		C.FONT_MAP.put("THEJung120", Typeface.createFromAsset(getAssets(), "THEJung120.ttf"));
		C.FONT_MAP.put("THEJung160", Typeface.createFromAsset(getAssets(), "THEJung160.ttf"));
		
		Intent intent = getIntent();
		String linkType = intent.getStringExtra("type");
		String linkId = intent.getStringExtra("link");
		
		// Each null check keeps the value C already holds when the activity starts without push
		// extras.
		if(linkType != null)
			C.launchLinkType = linkType;
		
		if(linkId != null)
			C.launchLinkID = linkId;		
		
		C.logDebug("MainActivity OnCreate. " + linkId);
		
		if (glView == null) {
			C.setAssetManager(getAssets());
			SoundManager.initSoundManager(getAssets());

			// The cache path prefers external cache, then internal cache, then a "jangki" folder
			// under external files. The documents path below uses external files, or internal
			// files when shared storage is unavailable.
			if (getExternalCacheDir() != null)
				C.SetCachePath(getExternalCacheDir().getAbsolutePath());
			else if (getCacheDir() != null)
				C.SetCachePath(getCacheDir().getAbsolutePath());
			else
				C.SetCachePath(getExternalFilesDir(null).getAbsolutePath() + "/jangki");
			
			File documentsDir = getExternalFilesDir(null);
			if (documentsDir == null)
				documentsDir = getFilesDir();
			// With external files at, say, /ext/files, documents go to /ext/files/jangki; without
			// it, the internal files directory gets the same "/jangki" suffix.
			C.SetDocumentsPath(documentsDir.getAbsolutePath() + "/jangki");
			
			// If the package lookup fails, C.buildVersion keeps its earlier value and only a
			// warning is logged.
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				C.buildVersion = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				C.logWarn(e.getMessage());
			}
			
			C.logDebug("Init GLView");
			
			// The GL view is created only after assets, sounds and paths are set, and becomes the
			// content view that the ad layout is later stacked on.
			glView = new MonoGLSurfaceView(this);
			setContentView(glView);
			
			audio = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
						
			C.initIab();
			KakaoManager.init();			
		}
		
		CaulyAdInfo adInfo = new CaulyAdInfoBuilder(C.CAULY_APP_CODE)
			.effect("FadeIn")
			.reloadInterval(30)
			.enableDefaultBannerAd(false) // 빠른 테스트를 위해 기본 배너 출력 여부를 설정합니다. 릴리즈시에는 반드시 false로 설정해야 합니다.
			.build();
		
		C.adView = new CaulyAdView(this);
		C.adView.setAdInfo(adInfo);
		C.adView.setAdViewListener(this);
		
		// The layout fills the screen but its bottom, centered gravity puts the banner along the
		// bottom edge over the GL view; it starts GONE.
		C.adLayout = new LinearLayout(this);
		C.adLayout.addView(C.adView);
		C.adLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		addContentView(C.adLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		C.adLayout.setVisibility(View.GONE);
		
		InMobi.initialize(this, C.INMOBI_APP_CODE);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A tapped push reaches a running MainActivity here (CLEAR_TOP with SINGLE_TOP), so its
		// type and link are applied as in onCreate.
		String linkType = intent.getStringExtra("type");
		String linkId = intent.getStringExtra("link");

		if(linkType != null)
			C.launchLinkType = linkType;

		if(linkId != null)
			C.launchLinkID = linkId;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// With looping off, playback ends and onCompletion runs, which stops the video through
		// C.stopVideo.
		mp.setLooping(false);
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		C.stopVideo();		
	}
	
	/** Called when a banner AD received */
	@Override
	public void onReceiveAd(CaulyAdView adView, boolean isChargable) {
		if (!isChargable) {
			// 프리 AD
			Log.d("Cauly", "free banner AD received.");
		} else {
			// 차징 AD
			Log.d("Cauly", "normal banner AD received.");
		}
	}
	
	/** Called when the banner AD failed to receive */
	@Override
	public void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg) {
		Log.d("Cauly", "failed to receive banner AD.\n" + errorMsg);
	}
	
	/** Called when click-event occurs to the banner AD */
	@Override
	public void onShowLandingScreen(CaulyAdView adView) {		
		Log.d("Cauly", "banner AD landing screen opened.");
	}
	
	/** Called when the landing screen closed */
	@Override
	public void onCloseLandingScreen(CaulyAdView adView) {		
		Log.d("Cauly", "banner AD landing screen closed.");
	}
			
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
	    // A result the Kakao session consumes never reaches the billing helper.
	    if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
	        return;
	    }
	    // Results the billing helper doesn't claim go to the default handling; only claimed ones
	    // are parsed below.
	    if (!C.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
	        super.onActivityResult(requestCode, resultCode, data);
	    } else {
	    	int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	        // 0 is the billing service's "OK" response code
	        if(responseCode == 0) {
	        	String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
	            
	            try {
	                JSONObject jsonPurchaseData = new JSONObject(purchaseData);
	                // JSONObject.isNull is true for a missing or null "orderId", so purchase data
	                // like {"productId":"jk_star1"} sends "test" as the order id.
	                String orderId = "test";
	                if (!jsonPurchaseData.isNull("orderId"))
	                	orderId = jsonPurchaseData.getString("orderId"); 
	                
	                // A missing "productId" throws JSONException, which the catch below prints,
	                // and nothing is sent.
	                String productId = jsonPurchaseData.getString("productId");
	                if (orderId.length() > 0 && productId.length() > 0) {
	                	// The payload joins order id, product id and the raw purchase JSON with
	                	// "|" and appends the signature after "^", e.g. "test|jk_star1|{...}^sig".
	                	C.sendMobNotification("CHECK_IAB", orderId + "|" + productId + "|" + purchaseData + "^" + dataSignature);
	                }
	            }
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		C.logDebug("MainActivity OnWindowFocusChanged. ");
		
		if (hasFocus)
		{
			// rect.top is where visible content starts below any status bar, so the engine gets
			// that offset on every focus gain.
			Rect rect = new Rect();
			Window win = getWindow();
			win.getDecorView().getWindowVisibleDisplayFrame(rect);
			titleHeight = rect.top;
			C.setTitleHeight(titleHeight);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();

		C.logDebug("MainActivity OnStart. ");
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		
		C.logDebug("MainActivity OnRestart. ");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		C.logDebug("MainActivity OnResume. ");
		
		// The screen stays on only while resumed; onPause and onDestroy clear the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Promo.startSession();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		C.logDebug("MainActivity OnPause. ");
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Promo.stopSession();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		C.logDebug("MainActivity OnStop. ");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean bReturn = false;
		
		// Any event whose action isn't ACTION_DOWN is reported as handled without doing anything.
		if (msg.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				bReturn = true;
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				bReturn = true;
				break;
				
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_MENU:
				// The action passed here is always ACTION_DOWN, since other actions returned
				// above.
				C.setKeyEvent(keyCode, msg.getAction());
				bReturn = true;
				break;
		}
		
		// Keys outside the switch return false, reporting the event as unhandled.
		return bReturn;
	}
	
	/**
	 * Left empty so the default back behaviour, finishing the activity, does not run.
	 */
	@Override
	public void onBackPressed() {
		// Back key is forwarded to the engine in onKeyDown.
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		C.logDebug("MainActivity OnSaveInstanceState.");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		C.logDebug("MainActivity OnDestroy.");
		
		// The Kakao callback is removed from the session, then the billing helper is disposed and
		// C.iabHelper set to null.
		Session.getCurrentSession().removeCallback(KakaoManager.callback);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The null check covers a helper that is already null when onDestroy runs.
		if (C.iabHelper != null) C.iabHelper.disposeWhenFinished();
		C.iabHelper = null;
	}


}
