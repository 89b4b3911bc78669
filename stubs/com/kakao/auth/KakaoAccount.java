/*
 * Stand-in for the Kakao SDK and its servers (a sign-in and social service that can't be had
 * here). Its server side is this one in-memory account, which a run or a test fills; nothing is
 * canned. Each call is answered from it through its callback, in order onDidStart, one outcome,
 * onDidEnd, on the calling thread.
 */
package com.kakao.auth;

import com.kakao.friends.response.model.FriendInfo;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class KakaoAccount {
    public static final int NOT_SIGNED_UP = -101;
    public static final int ALREADY_SIGNED_UP = -102;
    public static final int SESSION_CLOSED = -401;
    public static final int MESSAGE_REFUSED = -530;

    /** The access token kept on the device, or null when there is none. */
    public static String storedToken;
    /** The user's Kakao account, or null when there is none to log in with. */
    public static UserProfile profile;
    /** Whether the user has signed up to this app. */
    public static boolean signedUp;
    /** The KakaoTalk profile's thumbnail URL, or null for a user without KakaoTalk. */
    public static String talkThumbnail;
    public static final List<FriendInfo> registeredFriends = new ArrayList<>();
    public static final List<FriendInfo> invitableFriends = new ArrayList<>();
    public static boolean showNewBadge;
    /** Each message sent: its template, the friend's UUID and its arguments. */
    public static final List<String> messages = new ArrayList<>();

    public static void answer(ResponseCallback<?> callback, Runnable outcome) {
        callback.onDidStart();
        outcome.run();
        callback.onDidEnd();
    }

    /** Answers a call that needs an open session and a user who has signed up. */
    public static void answerMember(ApiResponseCallback<?> callback, Runnable outcome) {
        answer(callback, () -> {
            if (!Session.getCurrentSession().isOpened())
                callback.onSessionClosed(new ErrorResult(SESSION_CLOSED, "session closed"));
            else if (!signedUp)
                callback.onNotSignedUp();
            else
                outcome.run();
        });
    }
}
