/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.reach.ingame;

import com.kakao.auth.KakaoAccount;
import com.kakao.auth.Session;
import com.kakao.auth.network.request.ApiRequest;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.reqeust.IngameStatusRequest;
import com.kakao.reach.ingame.response.model.IngameStatus;
import com.kakao.util.helper.log.Logger;

public class IngameService {
    public static void requestIngameStatus(IngameStatusResponseCallback callback) {
        ApiRequest request = new IngameStatusRequest();
        Logger.d(request.getMethod() + " " + request.getUrl());
        // Unlike the SDK, which sends this request to Kakao's servers, this stub only logs it and
        // answers from the badge flag held in KakaoAccount.
        KakaoAccount.answerMember(callback, () -> callback.onSuccess(new IngameStatus(KakaoAccount.showNewBadge)));
    }

    public static void showIngameWebView(ResponseCallback<Integer> callback) {
        show("in-game web view", callback);
    }

    public static void showIngameWebViewButton(ResponseCallback<Integer> callback) {
        show("in-game web view button", callback);
    }

    public static void hideIngameWebViewButton(ResponseCallback<Integer> callback) {
        show("no in-game web view button", callback);
    }

    public static void showPlusFriendView(ResponseCallback<Integer> callback) {
        show("plus friend view", callback);
    }

    /** There are no views here: one counts as shown while a session is open. */
    private static void show(String view, ResponseCallback<Integer> callback) {
        KakaoAccount.answer(callback, () -> {
            if (Session.getCurrentSession().isOpened()) {
                Logger.d("showing " + view);
                callback.onSuccess(0);
            } else {
                callback.onFailure(new ErrorResult(KakaoAccount.SESSION_CLOSED, "session closed"));
            }
        });
    }
}
