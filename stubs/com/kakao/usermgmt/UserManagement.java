/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.usermgmt;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.KakaoAccount;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;

import java.util.Map;

public class UserManagement {
    public static void requestSignup(ApiResponseCallback<Long> callback, Map<String, String> properties) {
        // The SDK sends signup to Kakao's servers; this stub only records it in KakaoAccount's
        // shared profile and flag.
        KakaoAccount.answer(callback, () -> {
            if (!Session.getCurrentSession().isOpened()) {
                callback.onSessionClosed(new ErrorResult(KakaoAccount.SESSION_CLOSED, "session closed"));
            } else if (KakaoAccount.signedUp) {
                callback.onFailure(new ErrorResult(KakaoAccount.ALREADY_SIGNED_UP, "already signed up"));
            } else {
                if (properties != null)
                    KakaoAccount.profile.getProperties().putAll(properties);
                KakaoAccount.signedUp = true;
                callback.onSuccess(KakaoAccount.profile.getId());
            }
        });
    }
}
