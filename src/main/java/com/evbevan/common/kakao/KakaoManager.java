/*
 * Wraps the Kakao SDK for the game as a static-only helper. init registers SessionCallback and
 * tries to reopen a stored session. An opened session starts a chain: requestTalkProfile stores
 * the thumbnail, requestMe builds the local user, and requestFriends then fills gameFriendsList.
 * Any not-signed-up answer goes to requestSignUp, whose success restarts the chain at
 * requestTalkProfile. The static fields are shared across these async callbacks: thumbnailImageUrl
 * is written before requestMe reads it, and nickname and gameFriendsList must be filled before
 * requestSendMessage can address anyone.
 */
package com.evbevan.common.kakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.GameAPI;
import com.kakao.game.InvitableFriendContext;
import com.kakao.game.RegisteredFriendContext;
import com.kakao.game.promo.Promo;
import com.kakao.game.promo.PromoListener;
import com.kakao.game.promo.PromoPurchase;
import com.kakao.game.promo.exception.KgpException;
import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.reach.ingame.IngameService;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.response.model.IngameStatus;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;
import com.evbevan.common.C;
import com.evbevan.common.MonoToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class KakaoManager {

	/**
	 * Kept in a static field so the same instance stays registered on the current session.
	 */
	public static ISessionCallback callback = null;
	/**
	 * Replaced on each friend request; the field only holds the most recent paging context.
	 */
	private static RegisteredFriendContext registeredFriendContext = null;
	private static InvitableFriendContext invitableFriendContext = null;

	/**
	 * One map holds both kinds of friend. Registered friends are keyed by service user id as a
	 * string, invitable ones by UUID. Entries are never removed, and a repeated key replaces the
	 * earlier FriendInfo.
	 */
	private static Map<String, FriendInfo> gameFriendsList = new HashMap<>();
	private static IngameStatus ingameStatus = null;

	/**
	 * Set by requestTalkProfile, may be set to null for non-KakaoTalk users, and is normalized to
	 * "" in requestMe.
	 */
	private static String thumbnailImageUrl = "";
	/**
	 * Stays "" until requestMe succeeds, so a message sent before that carries an empty sender
	 * name.
	 */
	private static String nickname = "";

	public static void init() {
		KakaoSDK.init(adapter);

		callback = new SessionCallback();
		Session.getCurrentSession().addCallback(callback);

		// When this returns false, the branch below marks login false and posts NEED_KAKAO_LOGIN
		// instead of waiting for a session callback.
		boolean open = Session.getCurrentSession().checkAndImplicitOpen();
		if (!open) {
			C.logDebug("Kakao token is not exist.");
			C.setKakaoLogin(false);
			C.sendMobNotification("NEED_KAKAO_LOGIN", "");
		} else {
			C.logDebug("Kakao token is exist.");
		}

	}

	/**
	 * One object serves as both the session listener and the promo listener, because
	 * onSessionOpened passes itself to Promo.init. Of the ad callbacks, the failure and
	 * open/receive ones only log, and the rest are empty.
	 */
	private static class SessionCallback implements ISessionCallback, PromoListener {

		@Override
		public void onSessionOpened() {
			C.logDebug("Kakao Session is opened.");

			final String accessToken = Session.getCurrentSession().getAccessToken();
			// Promo needs the access token, so promo setup can only happen once a session is open.
			Promo.init(accessToken, C.mainActivity.getApplication(), this);
			Promo.cacheInterstitialAd("kakao_start");

			requestTalkProfile();
		}

		@Override
		public void onSessionOpenFailed(KakaoException exception) {
			// Stays false when the exception is null, so a null exception still allows the retry
			// below.
			boolean isCancled = false;

			if (exception != null) {
				isCancled = exception.isCancledOperation();

				Logger.e(exception);

				MonoToast.toast(C.mainContext, exception + "");
			}

			C.logDebug("Kakao Session open failed. needLogin : " + C.needKakaoLogin + "  isCanceled : " + isCancled);

			// Retry once with KakaoTalk login unless the user cancelled.
			if (C.needKakaoLogin && !isCancled) {
				// The flag is cleared before open is called, so a second failure sees false and
				// does not retry. The result is at most one KakaoTalk retry each time
				// needKakaoLogin is set.
				C.needKakaoLogin = false;
				Session.getCurrentSession().open(AuthType.KAKAO_TALK, C.mainActivity);
			}

		}

		@Override
		public void onCacheInterstitialAd(String placementId) {
		}

		@Override
		public void onCloseInterstitialAd(String placementId) {
		}

		@Override
		public void onFailToCacheInterstitialAd(String placementId, KgpException e) {
		}

		@Override
		public void onFailToOpenInterstitialAd(String placementId, KgpException e) {
			C.logDebug("Kakao onFailToOpenInterstitialAd : " + placementId + "\n" + e);
		}

		@Override
		public void onFailToReceiveBannerAd(String placementId, KgpException e) {
			C.logDebug("Kakao onFailToReceiveBannerAd : " + placementId + "\n" + e);
		}

		@Override
		public void onOpenInterstitialAd(String placementId) {
			C.logDebug("Kakao onOpenInterstitialAd.");
		}

		@Override
		public void onReceiveBannerAd(String placementId) {
			C.logDebug("Kakao onReceiveBannerAd : " + placementId);
		}

		@Override
		public void onRequestPurchase(String placementId, PromoPurchase promoPurchase) {
		}

		@Override
		public void onRequestRewards(String placementId, List rewards) {
		}
	}

	/**
	 * 카카오톡 채널 프로필 뷰 호출
	 */
	public static void showPlusFriendView() {
		C.logDebug("showPlusFriendView");
		IngameService.showPlusFriendView(new ResponseCallback<Integer>() {
			@Override
			public void onFailure(final ErrorResult errorResult) {
				C.logDebug("showPlusFriendView failure : " + errorResult);
			}

			@Override
			public void onSuccess(final Integer integer) {
				C.logDebug("showPlusFriendView Success.");
			}
		});
	}

	public static void showInterstitialAd(String tag) {
		Promo.openInterstitialAd(tag, C.mainActivity);

	}

	/**
	 * The overlay layout is created once and reused. It fills the parent so its children can be
	 * anchored to any edge.
	 */
	public static void showBannerAdView(String tag) {
		if (C.kakaoAdLayout == null) {
			C.kakaoAdLayout = new RelativeLayout(C.mainActivity);
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			C.mainActivity.addContentView(C.kakaoAdLayout, relativeLayoutParams);
		}

		View promoBanner = Promo.getBannerAdView(tag, C.mainActivity);

		Point point = new Point();
		C.mainActivity.getWindowManager().getDefaultDisplay().getSize(point);
		// The banner is a square with a side of a quarter of the longer screen side. For example,
		// 1920x1080 gives max 1920 / 4 = 480 pixels, so the square is 480x480 in the bottom-right
		// corner.
		int w = Math.max(point.x, point.y) / 4;

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(w, w);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		C.kakaoAdLayout.addView(promoBanner, layoutParam);

	}

	/**
	 * Does not call Session.open. It only restarts the profile chain, so it expects an already
	 * open session.
	 */
	public static void requestSessionOpen() {
		requestTalkProfile();
	}

	public static void requestIngameStatus() {
		IngameService.requestIngameStatus(new IngameStatusResponseCallback() {
			@Override
			public void onSuccess(final IngameStatus myInGameStatus) {
				// The status is stored in the field, and only its with-game new-badge flag is
				// passed on.
				ingameStatus = myInGameStatus;
				C.showNewBadge(ingameStatus.getWithGame().isShowNewBadge());

				C.logDebug("inGameStatus : " + myInGameStatus);
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
				Logger.e("onSessionClosed: " + errorResult.toString());
			}

			// Routes to requestSignUp, whose success restarts the whole chain through
			// requestTalkProfile.
			@Override
			public void onNotSignedUp() {
				// Sign up is required.
				requestSignUp();
			}

		});
	}

	public static void showIngameWebView() {
		IngameService.showIngameWebView(new ResponseCallback<Integer>() {
			@Override
			public void onFailure(final ErrorResult errorResult) {
			}

			@Override
			public void onSuccess(final Integer integer) {
			}
		});
	}

	public static void showIngameWebViewButton() {
		IngameService.showIngameWebViewButton(new ResponseCallback<Integer>() {
			@Override
			public void onFailure(final ErrorResult errorResult) {
			}

			@Override
			public void onSuccess(final Integer integer) {
			}
		});
	}

	public static void hideIngameWebViewButton() {
		IngameService.hideIngameWebViewButton(new ResponseCallback<Integer>() {
			@Override
			public void onFailure(final ErrorResult errorResult) {
			}

			@Override
			public void onSuccess(final Integer integer) {
			}
		});
	}

	/**
	 * Signs up with no extra properties. On success the login chain starts again from
	 * requestTalkProfile.
	 */
	public static void requestSignUp() {
		final Map<String, String> properties = null;
		UserManagement.requestSignup(new ApiResponseCallback<Long>() {

			// 가입성공
			@Override
			public void onSuccess(final Long result) {
				C.logDebug("request Signup success : " + result);
				requestTalkProfile();
			}

			@Override
			public void onNotSignedUp() {
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {

			}

			@Override
			public void onFailure(final ErrorResult errorResult) {
				final String message = "UsermgmtResponseCallback : failure : " + errorResult;
				Logger.w(message);
				final int errorcode = errorResult.getErrorCode();
				// Only error code -102 falls back to requestTalkProfile. Every other failure is
				// just logged, and the chain stops.
				if (errorcode == -102) {
					C.logError("call requestTalkProfile");
					requestTalkProfile();
				}
			}

		}, properties);
	}

	/**
	 * First step of the login chain. Both the success path and the non-KakaoTalk path continue to
	 * requestMe; a closed session ends the chain with only a log line.
	 */
	public static void requestTalkProfile() {
		GameAPI.requestTalkProfile(new TalkResponseCallback<KakaoTalkProfile>() {

			@Override
			public void onSuccess(KakaoTalkProfile kakaoTalkProfile) {
				thumbnailImageUrl = kakaoTalkProfile.getThumbnailUrl();

				requestMe();
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
				C.logError("requestTalkProfile : OnSessionClosed");
			}

			@Override
			public void onNotSignedUp() {
				C.logError("requestTalkProfile : NotSignedUp");
				requestSignUp();
			}

			@Override
			public void onNotKakaoTalkUser() {
				C.logError("requestTalkProfile : NotKakaoTalkUser");

				// Null marks "no thumbnail". requestMe turns it into "" before handing it on.
				thumbnailImageUrl = null;

				requestMe();
			}
		});
	}

	/**
	 * A separate me-request used only to re-post NOTI_REMAINING_INVITE, for example after an
	 * invite is sent. It does not rebuild the local user.
	 */
	public static void requestRemainingInviteCount() {
		GameAPI.requestMe(new MeResponseCallback() {
			@Override
			public void onFailure(final ErrorResult errorResult) {
				final String message = "failed to get user info. msg=" + errorResult;
				C.logError(message);
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
				C.logError("requestMe session Closed " + errorResult);
			}

			@Override
			public void onNotSignedUp() {
			}

			@Override
			public void onSuccess(final UserProfile userProfile) {
				C.logDebug("RemainingInvitecount : " + userProfile.getRemainingInviteCount());
				C.sendMobNotification("NOTI_REMAINING_INVITE", userProfile.getRemainingInviteCount() + "");
			}
		});
	}

	// 기본 프로파일 불러오기
	public static void requestMe() {

		// Login completes in this success callback. It passes the profile on, posts the login and
		// invite-count notifications, and then starts loading friends.
		GameAPI.requestMe(new MeResponseCallback() {

			@Override
			public void onFailure(final ErrorResult errorResult) {
				final String message = "failed to get user info. msg=" + errorResult;
				C.logError(message);
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
				C.logError("requestMe session Closed " + errorResult);
			}

			@Override
			public void onNotSignedUp() {
				// Sign up is required.
				requestSignUp();
			}

			@Override
			public void onSuccess(final UserProfile userProfile) {
				C.logDebug("UserProfile : " + userProfile);

				String token = userProfile.getServiceUserId() + "";
				String uuid = userProfile.hashCode() + "";
				String nick = userProfile.getNickname() + "";
				// Kept as the sender name of the player's messages and invites.
				nickname = nick;
				// A profile without the msg_blocked property counts as not blocked, so "false" is
				// passed on.
				String msg_blocked = userProfile.getProperty("msg_blocked");
				if (msg_blocked == null)
					msg_blocked = "false";

				if (thumbnailImageUrl == null)
					thumbnailImageUrl = "";

				// The local user is set before LoginCompleted and the notifications run, so those
				// steps can already see it.
				C.setLocalUser(token, uuid, nick, thumbnailImageUrl, userProfile.getId() + "", msg_blocked);
				C.LoginCompleted();
				C.sendMobNotification("NOTI_KAKAO_LOGIN_SUCCEED", "");
				C.sendMobNotification("NOTI_REMAINING_INVITE", userProfile.getRemainingInviteCount() + "");

				requestFriends();

				showPlusFriendView();
			}

		});

		// Issued right after the me-request is queued, not after it succeeds, so the two requests
		// run side by side.
		requestIngameStatus();
	}

	/**
	 * 카카오톡 가입된 친구 정보
	 */
	static void requestFriends() {
		// Only one context is built, starting at 0 with a count of 200. No further page is
		// requested here, so friends beyond the first 200 are never loaded.
		registeredFriendContext = RegisteredFriendContext.createContext(0, 200);
		GameAPI.requestRegisteredFriends(new ApiResponseCallback<FriendsResponse>() {

			@Override
			public void onNotSignedUp() {
				C.logDebug("Friends info : onNotSignedUp");
			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				C.logDebug("Request Friends : On Session Closed");
			}

			@Override
			public void onFailure(ErrorResult errorResult) {
				C.logDebug("Request Friends Failure : " + errorResult.toString());
			}

			@Override
			public void onSuccess(FriendsResponse friendsResponse) {
				if (friendsResponse == null) {
					return;
				}

				List<FriendInfo> registeredFriendInfoList = new ArrayList<>();
				registeredFriendInfoList.addAll(friendsResponse.getFriendInfoList());
				for (int i = 0; i < registeredFriendInfoList.size(); i++) {
					FriendInfo info = registeredFriendInfoList.get(i);
					// The last argument is the inverse of isAllowedMsg, passed as a blocked flag:
					// a friend who allows messages gets "false".
					C.addFriend("" + info.getServiceUserId(), info.getProfileNickname(), info.getProfileThumbnailImage(), info.isAllowedMsg() ? "false" : "true");
					// Keyed by service user id, so requestSendMessage must be given that id for a
					// registered friend.
					gameFriendsList.put("" + info.getServiceUserId(), info);
				}

			}

			@Override
			public void onDidStart() {
				C.logDebug("Request Friends : Start");
			}

			@Override
			public void onDidEnd() {
				C.logDebug("Request Friends : End");
				// Triggered from onDidEnd rather than onSuccess, so it does not depend on the null
				// check in onSuccess.
				C.setRefreshFriends();
			}
		}, registeredFriendContext);

	}

	/**
	 * Pages through invitable friends with the caller's start and count. Each call replaces the
	 * stored context.
	 */
	public static void requestInvitableFriends(final int start, final int count) {
		invitableFriendContext = InvitableFriendContext.createContext(start, count);
		GameAPI.requestInvitableFriends(new ApiResponseCallback<FriendsResponse>() {

			@Override
			public void onNotSignedUp() {
				C.logDebug("Friends info : onNotSignedUp");
			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				C.logDebug("Request Invitable Friends : On Session Closed");
			}

			@Override
			public void onFailure(ErrorResult errorResult) {
				C.logDebug("Request Invitable Friends Failure : " + errorResult.toString());
			}

			@Override
			public void onSuccess(FriendsResponse friendsResponse) {
				if (friendsResponse == null) {
					return;
				}

				List<FriendInfo> invitableFriendInfoList = new ArrayList<>();
				invitableFriendInfoList.addAll(friendsResponse.getFriendInfoList());
				for (int i = 0; i < invitableFriendInfoList.size(); i++) {
					FriendInfo info = invitableFriendInfoList.get(i);
					// Fields are joined with "|:|" in a fixed order: UUID, nickname, thumbnail, 1
					// or 0 for allowed messages, and talk OS. For example, a friend who allows
					// messages gives "<uuid>|:|<nick>|:|<thumb>|:|1|:|<os>".
					C.sendMobNotification("NOTI_ADD_INVITABLE_FRIEND",
							info.getUUID() + "|:|" + info.getProfileNickname() + "|:|" + info.getProfileThumbnailImage() + "|:|" + (info.isAllowedMsg() ? 1 : 0) + "|:|" + info.getTalkOs());
					C.logDebug("Invitable Friends info : " + info);
					// Keyed by UUID, unlike registered friends, so requestSendMessage must be
					// given the UUID for an invitable friend.
					gameFriendsList.put(info.getUUID(), info);
				}

			}

			@Override
			public void onDidStart() {
				C.logDebug("Request Invitable Friends : Start");
			}

			@Override
			public void onDidEnd() {
				C.logDebug("Request Invitable Friends : End");
			}
		}, invitableFriendContext);

	}

	/**
	 * The user string must be a gameFriendsList key. App-registered friends get a game message,
	 * unregistered ones get an invite, and unknown keys only post NOTI_NEED_INVITE.
	 */
	public static void requestSendMessage(String user) {
		Map<String, String> messageArguments = new HashMap<>();
		// The template argument ${sender_name} is filled from the nickname stored by requestMe.
		messageArguments.put("${sender_name}", nickname);

		final String GAME_MESSAGE_TEMPLATE_ID = "573";

		if (gameFriendsList.containsKey(user)) {
			FriendInfo info = gameFriendsList.get(user);
			if (info.isAppRegistered()) {
				C.logDebug("Message to " + user);
				GameAPI.requestSendGameMessage(new KakaoTalkResponseCallback<Boolean>() {
					@Override
					public void onSuccess(final Boolean result) {
						C.logDebug("++ send message result : " + result);
						C.sendMobNotification("KakaoSendMessageSucceed", user);
					}
				}, info, GAME_MESSAGE_TEMPLATE_ID, messageArguments);
			} else {

				C.logDebug("Invite to " + user);
				GameAPI.requestSendInviteMessage(new KakaoTalkResponseCallback<Boolean>() {
					@Override
					public void onSuccess(final Boolean result) {
						C.logDebug("++ invite send message result : " + result);

						C.sendMobNotification("KakaoInviteMessageSucceed", user);
						// A successful invite also re-reads the profile so the remaining invite
						// count is posted again.
						requestRemainingInviteCount();
					}
				}, info, "572", messageArguments);
			}
		} else {
			C.logDebug("user : " + user + " is not exist.");
			C.sendMobNotification("NOTI_NEED_INVITE", user);
		}
	}

	public static void logout() {
		GameAPI.requestLogout(new LogoutResponseCallback() {
			@Override
			public void onCompleteLogout() {
				// Logout success
				C.sendMobNotification("NOTI_ON_KAKAO_LOGOUT", "");
			}
		});
	}

	/**
	 * unregister
	 */
	public static void unregister() {
		// Only onSuccess and onFailure post a result. A closed session or a not-signed-up user
		// posts nothing.
		GameAPI.requestUnlink(new UnLinkResponseCallback() {
			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
			}

			@Override
			public void onNotSignedUp() {
			}

			@Override
			public void onSuccess(final Long userId) {
				C.sendMobNotification("UnregisterSucceed", "");
			}

			@Override
			public void onFailure(final ErrorResult errorResult) {
				C.sendMobNotification("UnregisterFailed", "");
			}
		});
	}

	public static void showMessageBlockDialog() {
		GameAPI.showMessageBlockDialog(C.mainActivity, new ApiResponseCallback<Boolean>() {

			@Override
			public void onSuccess(Boolean blocked) {
				// On success requestMe runs again to re-read msg_blocked. That also repeats
				// setLocalUser, LoginCompleted, the login notifications and the friend request.
				requestMe(); // 메시지 수신이 차단 되었는지 확할 수 있다.
			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {

			}

			@Override
			public void onNotSignedUp() {

			}

			@Override
			public void onFailure(ErrorResult errorResult) {
				super.onFailure(errorResult);

				Logger.d(errorResult.toString());

			}
		});
	}

	/**
	 * Shared handling for both send paths in requestSendMessage; only onSuccess is left to each
	 * caller. A failure of either a game message or an invite posts KakaoSendMessageFail with the
	 * SDK error code.
	 */
	private static abstract class KakaoTalkResponseCallback<T> extends TalkResponseCallback<T> {
		@Override
		public void onNotKakaoTalkUser() {
			C.logDebug("SendMsg : not a KakaoTalk user");
			// Not a KakaoTalk user
		}

		@Override
		public void onFailure(final ErrorResult errorResult) {
			C.logDebug("SendMsg Failure : " + errorResult);
			C.sendMobNotification("KakaoSendMessageFail", errorResult.getErrorCode() + "");
		}

		@Override
		public void onSessionClosed(final ErrorResult errorResult) {
			C.logDebug("SendMsg Session Closed : " + errorResult);
		}

		@Override
		public void onNotSignedUp() {
			C.logDebug("SendMsg Failure : NotSignedUp");
		}

		@Override
		public void onDidStart() {
			C.logDebug("SendMsg : Start");
		}

		@Override
		public void onDidEnd() {
			C.logDebug("SendMsg : End");

		}
	}

	/**
	 * Supplies the SDK with the main activity as its top activity and with the main context as the
	 * application context. As a static field initializer it runs at class load, so it is set
	 * before init can pass it to KakaoSDK.init.
	 */
	private static KakaoAdapter adapter = new KakaoAdapter() {

		@Override
		public IApplicationConfig getApplicationConfig() {
			return new IApplicationConfig() {

				@Override
				public Activity getTopActivity() {
					return C.mainActivity;
				}

				@Override
				public Context getApplicationContext() {
					return C.mainContext;
				}
			};
		}

	};

}
