/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.game;

import android.app.Activity;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.KakaoAccount;
import com.kakao.auth.Session;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.Map;

public class GameAPI {
    public static void requestTalkProfile(TalkResponseCallback<KakaoTalkProfile> callback) {
        KakaoAccount.answerMember(callback, () -> {
            if (KakaoAccount.talkThumbnail == null)
                callback.onNotKakaoTalkUser();
            else
                callback.onSuccess(new KakaoTalkProfile(KakaoAccount.talkThumbnail));
        });
    }

    public static void requestMe(MeResponseCallback callback) {
        KakaoAccount.answerMember(callback, () -> callback.onSuccess(KakaoAccount.profile));
    }

    public static void requestRegisteredFriends(ApiResponseCallback<FriendsResponse> callback, RegisteredFriendContext context) {
        KakaoAccount.answerMember(callback, () -> callback.onSuccess(new FriendsResponse(context.page(KakaoAccount.registeredFriends))));
    }

    public static void requestInvitableFriends(ApiResponseCallback<FriendsResponse> callback, InvitableFriendContext context) {
        KakaoAccount.answerMember(callback, () -> callback.onSuccess(new FriendsResponse(context.page(KakaoAccount.invitableFriends))));
    }

    public static void requestSendGameMessage(TalkResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> arguments) {
        send(callback, friend, templateId, arguments, false);
    }

    public static void requestSendInviteMessage(TalkResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> arguments) {
        send(callback, friend, templateId, arguments, true);
    }

    /**
     * Sends nothing to KakaoTalk, unlike the Kakao SDK, which delivers the message to the friend:
     * here the message is only added to KakaoAccount.messages, and an invite lowers the profile's
     * remaining invite count in memory.
     */
    private static void send(TalkResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> arguments, boolean invite) {
        KakaoAccount.answerMember(callback, () -> {
            if (!friend.isAllowedMsg()) {
                callback.onFailure(new ErrorResult(KakaoAccount.MESSAGE_REFUSED, friend.getProfileNickname() + " takes no messages"));
                return;
            }
            UserProfile profile = KakaoAccount.profile;
            if (invite)
                profile.setRemainingInviteCount(profile.getRemainingInviteCount() - 1);
            KakaoAccount.messages.add(templateId + " to " + friend.getUUID() + " " + arguments);
            callback.onSuccess(true);
        });
    }

    public static void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        callback.onCompleteLogout();
    }

    /**
     * Unlinks only in memory, unlike the Kakao SDK, which unlinks the app on Kakao's servers: here
     * signedUp is cleared and the session closed.
     */
    public static void requestUnlink(UnLinkResponseCallback callback) {
        KakaoAccount.answer(callback, () -> {
            if (!KakaoAccount.signedUp) {
                callback.onFailure(new ErrorResult(KakaoAccount.NOT_SIGNED_UP, "not signed up"));
                return;
            }
            KakaoAccount.signedUp = false;
            Session.getCurrentSession().close();
            callback.onSuccess(KakaoAccount.profile.getId());
        });
    }

    /** There is no dialog to show here: the answer is the profile's msg_blocked. */
    public static void showMessageBlockDialog(Activity activity, ApiResponseCallback<Boolean> callback) {
        KakaoAccount.answerMember(callback, () -> callback.onSuccess(Boolean.parseBoolean(KakaoAccount.profile.getProperty("msg_blocked"))));
    }
}
