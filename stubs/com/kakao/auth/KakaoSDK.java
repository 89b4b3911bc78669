/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth;

public class KakaoSDK {
    /** The stand-in needs nothing from the app's adapter. */
    public static void init(KakaoAdapter adapter) {
    }
}
