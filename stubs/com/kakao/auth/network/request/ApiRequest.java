/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth.network.request;

public abstract class ApiRequest {
    public abstract String getMethod();

    public abstract String getUrl();

    protected static String createBaseURL(String authority, String path) {
        return "https://" + authority + "/" + path;
    }
}
