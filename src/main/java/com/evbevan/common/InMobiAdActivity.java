/*
 * Loads and shows one InMobi interstitial: onCreate creates it with C.INMOBI_APP_CODE, attaches a
 * listener and starts loading. The loaded callback posts AD_REQUEST_SUCCEEDED to a Handler that
 * calls show(). Dismissing the ad, leaving the app or a load failure each finish the activity, and
 * a failure also runs C.showSecondInterstitialAd when C.primaryAd is "inmobi".
 */
package com.evbevan.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InMobiAdActivity extends Activity {
	private IMInterstitial interstitial;
	private Handler inMobiHandler;

	public static final int AD_REQUEST_SUCCEEDED = 101;
	public static final int AD_REQUEST_FAILED = 102;
	public static final int ON_SHOW_MODAL_AD = 103;
	public static final int ON_DISMISS_MODAL_AD = 104;
	public static final int ON_LEAVE_APP = 105;
	public static final int ON_CLICK = 106;

	public InMobiAdActivity() {
		super();
		// The no-argument Handler binds to the looper of the thread that builds the activity, so
		// show() runs there and not on the thread that delivers the listener callbacks.
		this.inMobiHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Only AD_REQUEST_SUCCEEDED triggers an action; other message codes go straight to
				// the default handling.
				switch (msg.what) {
				case AD_REQUEST_SUCCEEDED:
					if (interstitial != null) interstitial.show();
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitial = new IMInterstitial(this, C.INMOBI_APP_CODE);
		interstitial.setIMInterstitialListener(new IMInterstitialListener() {

			@Override
			public void onLeaveApplication(IMInterstitial ad) {
				Log.d("InMobi", "onLeaveApplication.");
				InMobiAdActivity.this.finish();
			}

			@Override
			public void onDismissInterstitialScreen(IMInterstitial ad) {
				Log.d("InMobi", "onDismissInterstitialScreen.");
				InMobiAdActivity.this.finish();
			}

			@Override
			public void onInterstitialFailed(IMInterstitial ad, IMErrorCode eCode) {
				Log.d("InMobi", "onInterstitialFailed.");
				InMobiAdActivity.this.finish();

				// The fallback runs only when InMobi is the primary network, so a failure while
				// InMobi is secondary requests nothing further.
				if (C.primaryAd.compareTo("inmobi") == 0) {
					C.showSecondInterstitialAd();
				}
			}

			@Override
			public void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params) {
				Log.d("InMobi", "onInterstitialInteraction.");
			}

			@Override
			public void onInterstitialLoaded(IMInterstitial ad) {
				Log.d("InMobi", "onInterstitialLoaded.");
				inMobiHandler.sendEmptyMessage(AD_REQUEST_SUCCEEDED);
			}

			@Override
			public void onShowInterstitialScreen(IMInterstitial ad) {
				Log.d("InMobi", "onShowInterstitialScreen.");
			}
		});

		interstitial.loadInterstitial();
	}
}
