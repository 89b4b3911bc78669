/* Stand-in for the Cauly ad network's SDK (an ad service that can't be had here); see CaulyAdInfo. */
package com.fsn.cauly;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class CaulyNativeAdView extends View {
    private CaulyNativeAdViewListener listener;

    public CaulyNativeAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
    }

    public void setAdViewListener(CaulyNativeAdViewListener listener) {
        this.listener = listener;
    }

    public void request() {
        Log.i("Cauly", "native ad requested");
        if (CaulyAdInfo.adsAvailable)
            listener.onReceiveNativeAd(this, true);
        else
            listener.onFailedToReceiveNativeAd(this, CaulyAdInfo.NO_AD, "No ad to give.");
    }
}
