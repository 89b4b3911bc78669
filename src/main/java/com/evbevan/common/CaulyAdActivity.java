/*
 * Shows one Cauly interstitial in an activity with no layout of its own. onCreate builds the ad
 * info and requests the ad, the listener callbacks show the ad once it is received, and each
 * outcome (closed, failed, user left) ends in finish(). On failure, C.showSecondInterstitialAd
 * runs only when C.primaryAd is "cauly".
 */
package com.evbevan.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.fsn.cauly.Logger;

public class CaulyAdActivity extends Activity implements CaulyInterstitialAdListener {

	private CaulyInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		C.logDebug("CaulyAdActivity OnCreate. ");

		Logger.setLogLevel(Logger.LogLevel.Info);

		CaulyAdInfo interstitialAdInfo = new CaulyAdInfoBuilder(C.CAULY_APP_CODE).effect("LeftSlide").build();

		interstitialAd = new CaulyInterstitialAd();
		interstitialAd.setAdInfo(interstitialAdInfo); // MUST	
		interstitialAd.setInterstialAdListener(this); // Option		
		// The request is asynchronous, so the activity stays open until one of the callbacks below
		// finishes it.
		interstitialAd.requestInterstitialAd(this);
	}

	@Override
	public void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd) {
		if ( !isChargeableAd ) {
			Log.d("CaulyExample", "free interstitial AD received.");
		} else {
			Log.d("CaulyExample", "normal interstitial AD received.");
		}
		ad.show();
	}

	@Override
	public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg) {
		Log.d("CaulyExample", "failed to receive interstitial AD.");
		finish();

		// compareTo == 0 is an exact string match; with any other primary network the failure ends
		// here with no further request.
		if (C.primaryAd.compareTo("cauly") == 0) {
			C.showSecondInterstitialAd();
		}
	}

	@Override
	public void onClosedInterstitialAd(CaulyInterstitialAd ad) {
		Log.d("CaulyExample", "interstitial AD closed.");
		finish();
	}

	@Override
	public void onLeaveInterstitialAd(CaulyInterstitialAd ad) {
		interstitialAd.cancel();
		C.setDrawTick();
		finish();
	}


}
