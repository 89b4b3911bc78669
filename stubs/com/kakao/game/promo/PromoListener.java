/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.game.promo;

import com.kakao.game.promo.exception.KgpException;

import java.util.List;

public interface PromoListener {
    void onCacheInterstitialAd(String placementId);
    void onFailToCacheInterstitialAd(String placementId, KgpException e);
    void onOpenInterstitialAd(String placementId);
    void onFailToOpenInterstitialAd(String placementId, KgpException e);
    void onCloseInterstitialAd(String placementId);
    void onReceiveBannerAd(String placementId);
    void onFailToReceiveBannerAd(String placementId, KgpException e);
    void onRequestPurchase(String placementId, PromoPurchase promoPurchase);
    void onRequestRewards(String placementId, List rewards);
}
