/* Stand-in for the Cauly ad network's SDK (an ad service that can't be had here); see CaulyAdInfo. */
package com.fsn.cauly;

import android.app.Activity;
import android.util.Log;

public class CaulyInterstitialAd {
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        if (CaulyAdInfo.adsAvailable)
            listener.onReceiveInterstitialAd(this, true);
        else
            listener.onFailedToReceiveInterstitialAd(this, CaulyAdInfo.NO_AD, "No ad to give.");
    }

    public void show() {
        Log.i("Cauly", "interstitial ad shown");
    }

    public void cancel() {
        Log.i("Cauly", "interstitial ad cancelled");
    }
}
