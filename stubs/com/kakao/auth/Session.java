/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {
    private static final Session currentSession = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private String accessToken;

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isOpened() {
        return accessToken != null;
    }

    /** Opens with the token kept on the device; false when there is none. */
    public boolean checkAndImplicitOpen() {
        if (KakaoAccount.storedToken == null)
            return false;
        opened(KakaoAccount.storedToken);
        return true;
    }

    /** Logs in: a new token for the account, or a failure when there is no account. */
    public void open(AuthType authType, Activity activity) {
        if (KakaoAccount.profile == null) {
            for (ISessionCallback callback : new ArrayList<>(callbacks))
                callback.onSessionOpenFailed(new KakaoException("no Kakao account to log in with", false));
            return;
        }
        // The real SDK opens only after its login activity returns; here the callbacks run before
        // open returns.
        KakaoAccount.storedToken = UUID.randomUUID().toString();
        opened(KakaoAccount.storedToken);
    }

    public void close() {
        accessToken = null;
        KakaoAccount.storedToken = null;
    }

    /** The stand-in starts no activity, so it claims no result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void opened(String token) {
        accessToken = token;
        for (ISessionCallback callback : new ArrayList<>(callbacks))
            callback.onSessionOpened();
    }
}
