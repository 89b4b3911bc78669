/* Stand-in for the InMobi ad network's SDK (an ad service that can't be had here); see InMobi. */
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onInterstitialLoaded(IMInterstitial ad);
    void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);
    void onShowInterstitialScreen(IMInterstitial ad);
    void onDismissInterstitialScreen(IMInterstitial ad);
    void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);
    void onLeaveApplication(IMInterstitial ad);
}
