/* Stand-in for the InMobi ad network's SDK (an ad service that can't be had here); see InMobi. */
package com.inmobi.monetization;

import android.app.Activity;

import com.inmobi.commons.InMobi;

public class IMInterstitial {
    private IMInterstitialListener listener;

    public IMInterstitial(Activity activity, String appId) {
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitial() {
        if (InMobi.adsAvailable)
            listener.onInterstitialLoaded(this);
        else
            listener.onInterstitialFailed(this, IMErrorCode.NO_FILL);
    }

    public void show() {
        listener.onShowInterstitialScreen(this);
    }
}
