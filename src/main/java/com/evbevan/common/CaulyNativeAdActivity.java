/*
 * Requests a Cauly native ad when the activity is created, with this activity as the view
 * listener; both receive callbacks are empty, so the outcome is not acted on.
 */
package com.evbevan.common;

import android.app.Activity;
import android.os.Bundle;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyNativeAdHelper;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;

public class CaulyNativeAdActivity extends Activity implements CaulyNativeAdViewListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestNative();
	}

	public void requestNative() {
		CaulyAdInfo nativeAdInfo = new CaulyNativeAdInfoBuilder(C.CAULY_APP_CODE).build();

		CaulyNativeAdView nativeAd = new CaulyNativeAdView(this);
		nativeAd.setAdInfo(nativeAdInfo);
		nativeAd.setAdViewListener(this);
		nativeAd.request();
	}

	@Override
	public void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String errorMsg) {
	}

	@Override
	public void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargeableAd) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls destroy on the shared CaulyNativeAdHelper instance after the superclass teardown,
		// when the activity goes away.
		CaulyNativeAdHelper.getInstance().destroy();
	}
}
