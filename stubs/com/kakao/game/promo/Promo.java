/*
 * Stand-in for Kakao Promo, the Kakao SDK's ad service (an ad service that can't be had here). The
 * one switch below says whether it has an ad to give; every request is answered from it.
 */
package com.kakao.game.promo;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.kakao.game.promo.exception.KgpException;

import java.util.HashSet;
import java.util.Set;

public class Promo {
    /** Whether Promo has an ad to give; none by default, as offline. */
    public static boolean adsAvailable = false;

    private static PromoListener listener;
    private static final Set<String> cached = new HashSet<>();

    public static void init(String accessToken, Application application, PromoListener promoListener) {
        listener = promoListener;
    }

    public static void cacheInterstitialAd(String placementId) {
        if (adsAvailable) {
            cached.add(placementId);
            listener.onCacheInterstitialAd(placementId);
        } else {
            listener.onFailToCacheInterstitialAd(placementId, new KgpException("No ad to give."));
        }
    }

    /** Opens a cached ad once; one that was never cached fails. */
    public static void openInterstitialAd(String placementId, Activity activity) {
        if (cached.remove(placementId))
            listener.onOpenInterstitialAd(placementId);
        else
            listener.onFailToOpenInterstitialAd(placementId, new KgpException("No cached ad for " + placementId));
    }

    /** A plain yellow placeholder, whether or not there is an ad for it. */
    public static View getBannerAdView(String placementId, Activity activity) {
        View banner = new View(activity);
        banner.setBackgroundColor(Color.YELLOW);
        if (adsAvailable)
            listener.onReceiveBannerAd(placementId);
        else
            listener.onFailToReceiveBannerAd(placementId, new KgpException("No ad to give."));
        return banner;
    }

    public static void startSession() {
        Log.i("Promo", "session started");
    }

    public static void stopSession() {
        Log.i("Promo", "session stopped");
    }
}
