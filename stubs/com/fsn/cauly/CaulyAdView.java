/* Stand-in for the Cauly ad network's SDK (an ad service that can't be had here); see CaulyAdInfo. */
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner: a plain grey placeholder that requests its ad once it is attached to a window. */
public class CaulyAdView extends View {
    private CaulyAdViewListener listener;

    public CaulyAdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (CaulyAdInfo.adsAvailable)
            listener.onReceiveAd(this, true);
        else
            listener.onFailedToReceiveAd(this, CaulyAdInfo.NO_AD, "No ad to give.");
    }
}
