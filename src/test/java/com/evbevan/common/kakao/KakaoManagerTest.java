/*
 * Checks KakaoManager's login, friends, messaging, invite and in-game calls, using the Kakao
 * account fields that AppHarness resets. It reads both the order and the content of the engine's
 * output. Each test seeds KakaoAccount, usually calls storedLogin() so the launch logs in, then
 * calls KakaoManager or its session callback directly.
 */
package com.evbevan.common.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbevan.common.AppHarness;
import com.evbevan.common.C;
import com.kakao.auth.KakaoAccount;
import com.kakao.auth.Session;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.util.exception.KakaoException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class KakaoManagerTest extends AppHarness {

	/**
	 * Builds a friend whose uuid is "uuid-" plus its id and whose thumbnail URL ends in its
	 * nickname; allowsMessages and registered are passed straight to the constructor.
	 */
	private static FriendInfo friend(long id, String nick, boolean allowsMessages, boolean registered) {
		return new FriendInfo(id, "uuid-" + id, nick, "http://thumb/" + nick, allowsMessages, registered, "android");
	}

	/**
	 * Counts occurrences of text in the engine output. Quoting makes the parentheses literal, and
	 * the -1 limit keeps trailing empty pieces, so a match at the very end still counts: two
	 * matches give 3 pieces, hence 2.
	 */
	private int count(String text) {
		return engine().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	/**
	 * Builds the setLocalUser line expected for the stored profile: token 70, the profile's hash
	 * code in the uuid slot, nickname me, the given thumbnail, id 7 and the given blocked flag.
	 */
	private String localUser(String thumbnail, String blocked) {
		return "omjangki: setLocalUser(70, " + KakaoAccount.profile.hashCode() + ", me, " + thumbnail + ", 7, " + blocked + ")";
	}

	/**
	 * A stored login sends, in order, the local user, LoginCompleted, the success notice, the 5
	 * remaining invites, each registered friend and a refresh. A friend's last field is the
	 * opposite of allowsMessages, so B, who allows no messages, is sent as true.
	 */
	@Test
	public void aStoredTokenLogsInAndLoadsTheFriends() {
		storedLogin();
		KakaoAccount.registeredFriends.add(friend(11, "A", true, true));
		KakaoAccount.registeredFriends.add(friend(12, "B", false, true));
		launch(null);
		assertTrue(engine(), engine().contains(localUser("http://thumb/me.png", "false") + "\n"
				+ "omjangki: LoginCompleted()\n"
				+ "omjangki: sendMobNotification(NOTI_KAKAO_LOGIN_SUCCEED, )\n"
				+ "omjangki: sendMobNotification(NOTI_REMAINING_INVITE, 5)\n"
				+ "omjangki: addFriend(11, A, http://thumb/A, false)\n"
				+ "omjangki: addFriend(12, B, http://thumb/B, true)\n"
				+ "omjangki: setRefreshFriends()\n"));
		assertTrue(engine().contains("omjangki: showNewBadge(false)"));
		assertFalse(engine().contains("NEED_KAKAO_LOGIN"));
	}

	/**
	 * Logging in a user who has not signed up signs them up, and a missing KakaoTalk thumbnail
	 * reaches the engine as an empty string. Calling requestSignUp again completes the login a
	 * second time.
	 */
	@Test
	public void aNewUserIsSignedUpAndOneWithoutKakaoTalkHasNoThumbnail() {
		storedLogin();
		KakaoAccount.signedUp = false;
		KakaoAccount.talkThumbnail = null;
		launch(null);
		assertTrue(KakaoAccount.signedUp);
		assertTrue(engine().contains(localUser("", "false")));

		KakaoManager.requestSignUp();
		assertEquals(2, count("LoginCompleted()"));
	}

	/**
	 * A cancelled failure shows one toast and leaves C.needKakaoLogin set. A refused failure
	 * raises the toast count from 1 to 3 and clears the flag. With a stored login and the flag set
	 * again, the retry succeeds and LoginCompleted reaches the engine.
	 */
	@Test
	public void aFailedOpenRetriesOnceWithKakaoTalkUnlessCancelled() {
		launch(null);
		KakaoManager.callback.onSessionOpenFailed(new KakaoException("cancelled", true));
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(C.needKakaoLogin);

		KakaoManager.callback.onSessionOpenFailed(new KakaoException("refused", false));
		assertEquals(3, ShadowToast.shownToastCount());
		assertFalse(C.needKakaoLogin);

		storedLogin();
		C.needKakaoLogin = true;
		KakaoManager.callback.onSessionOpenFailed(new KakaoException("refused", false));
		assertTrue(engine().contains("omjangki: LoginCompleted()"));
	}

	/**
	 * requestInvitableFriends(0, 2) sends the first two of three friends. Each line is
	 * uuid|:|nick|:|thumbnail|:|1 or 0 for allowsMessages|:|android, so E (uuid-23) is left out.
	 */
	@Test
	public void invitableFriendsArePagedToTheEngine() {
		storedLogin();
		KakaoAccount.invitableFriends.add(friend(21, "C", true, false));
		KakaoAccount.invitableFriends.add(friend(22, "D", false, false));
		KakaoAccount.invitableFriends.add(friend(23, "E", true, false));
		launch(null);
		KakaoManager.requestInvitableFriends(0, 2);
		assertTrue(engine().contains("omjangki: sendMobNotification(NOTI_ADD_INVITABLE_FRIEND, uuid-21|:|C|:|http://thumb/C|:|1|:|android)\n"
				+ "omjangki: sendMobNotification(NOTI_ADD_INVITABLE_FRIEND, uuid-22|:|D|:|http://thumb/D|:|0|:|android)\n"));
		assertFalse(engine().contains("uuid-23"));
	}

	/**
	 * An id matching a registered friend sends a message to that friend's uuid and reports success
	 * with the id. A uuid from the loaded invitable page sends an invite and lowers the remaining
	 * invites from 5 to 4. An unknown id asks the engine to invite. A friend who refuses messages
	 * fails with KakaoAccount.MESSAGE_REFUSED. Only the message and the invite are recorded, so
	 * the total is two.
	 */
	@Test
	public void messagesGoToFriendsAndInvitesToTheOthers() {
		storedLogin();
		KakaoAccount.registeredFriends.add(friend(11, "A", true, true));
		KakaoAccount.registeredFriends.add(friend(12, "B", false, true));
		KakaoAccount.invitableFriends.add(friend(21, "C", true, false));
		launch(null);
		KakaoManager.requestInvitableFriends(0, 10);

		KakaoManager.requestSendMessage("11");
		assertTrue(engine().contains("omjangki: sendMobNotification(KakaoSendMessageSucceed, 11)"));
		assertEquals("573 to uuid-11 {${sender_name}=me}", KakaoAccount.messages.get(0));
		KakaoManager.requestSendMessage("uuid-21");
		assertTrue(engine().contains("omjangki: sendMobNotification(KakaoInviteMessageSucceed, uuid-21)\n"
				+ "omjangki: sendMobNotification(NOTI_REMAINING_INVITE, 4)"));
		KakaoManager.requestSendMessage("nobody");
		assertTrue(engine().contains("omjangki: sendMobNotification(NOTI_NEED_INVITE, nobody)"));
		KakaoManager.requestSendMessage("12");
		assertTrue(engine().contains("omjangki: sendMobNotification(KakaoSendMessageFail, " + KakaoAccount.MESSAGE_REFUSED + ")"));
		assertEquals(2, KakaoAccount.messages.size());
	}

	/**
	 * A msg_blocked value of "true" in the profile's properties reaches setLocalUser, and
	 * showMessageBlockDialog sends the local user again, so that line appears twice. Logout closes
	 * the session and notifies the engine. The first unregister succeeds and the second fails.
	 */
	@Test
	public void inviteCountBlockDialogLogoutAndUnregister() {
		storedLogin();
		KakaoAccount.profile.getProperties().put("msg_blocked", "true");
		launch(null);
		KakaoAccount.profile.setRemainingInviteCount(3);
		KakaoManager.requestRemainingInviteCount();
		assertTrue(engine().contains("omjangki: sendMobNotification(NOTI_REMAINING_INVITE, 3)"));

		KakaoManager.showMessageBlockDialog();
		assertEquals(2, count(localUser("http://thumb/me.png", "true")));

		KakaoManager.logout();
		assertTrue(engine().contains("omjangki: sendMobNotification(NOTI_ON_KAKAO_LOGOUT, )"));
		assertFalse(Session.getCurrentSession().isOpened());

		KakaoManager.unregister();
		KakaoManager.unregister();
		assertTrue(engine().contains("omjangki: sendMobNotification(UnregisterSucceed, )\nomjangki: sendMobNotification(UnregisterFailed, )"));
	}

	/**
	 * A badge flag set before launch reaches the engine, and the launch also fetches the in-game
	 * status and shows the plus-friend view. Requesting the status again signs up a user who is
	 * not signed up and completes the login a second time. Once logged out, the plus-friend view
	 * fails.
	 */
	@Test
	public void ingameStatusAndViews() {
		storedLogin();
		KakaoAccount.showNewBadge = true;
		launch(null);
		assertTrue(engine().contains("omjangki: showNewBadge(true)"));
		assertTrue(log().contains("Kakao: GET https://game-api.kakao.com/reach/v1/ingame/status"));
		assertTrue(log().contains("showPlusFriendView Success."));

		KakaoAccount.signedUp = false;
		KakaoManager.requestIngameStatus();
		assertTrue(KakaoAccount.signedUp);
		assertEquals(2, count("LoginCompleted()"));

		KakaoManager.showIngameWebView();
		KakaoManager.showIngameWebViewButton();
		KakaoManager.hideIngameWebViewButton();
		assertTrue(log().contains("showing in-game web view\n"));
		assertTrue(log().contains("showing in-game web view button\n"));
		assertTrue(log().contains("showing no in-game web view button\n"));

		KakaoManager.logout();
		KakaoManager.showPlusFriendView();
		assertTrue(log().contains("showPlusFriendView failure"));
	}
}
