/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();
    void onSessionOpenFailed(KakaoException exception);
}
