/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.helper.log.Logger;

public abstract class ApiResponseCallback<T> extends ResponseCallback<T> {
    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    @Override
    public void onFailure(ErrorResult errorResult) {
        Logger.w("request failed: " + errorResult);
    }
}
