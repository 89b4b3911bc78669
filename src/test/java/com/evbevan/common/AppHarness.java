/*
 * Base class for every Robolectric test here. Before each test it swaps System.out for a buffer so
 * the engine's output can be read, and it resets the Kakao account, the ad availability flags and
 * the shared C fields. After each test it destroys any MainActivity still alive and restores
 * System.out. Tests launch through launch(), read engine() and log(), and call storedLogin()
 * before launching when they need a logged-in start.
 */
package com.evbevan.common;

import android.content.Intent;

import com.evbevan.jangki.MainActivity;
import com.fsn.cauly.CaulyAdInfo;
import com.inmobi.commons.InMobi;
import com.kakao.auth.KakaoAccount;
import com.kakao.auth.Session;
import com.kakao.game.promo.Promo;
import com.kakao.usermgmt.response.model.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What every test shares: the stand-ins emptied, the engine's lines (omjangki: ...) caught from
 * standard output, and MainActivity launched as Android does and torn down after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	private final ByteArrayOutputStream engineOut = new ByteArrayOutputStream();
	private PrintStream stdout;
	/**
	 * Set by launch() and used by tearDown. Only the last launch is kept, so a test that launches
	 * twice must destroy the first activity itself.
	 */
	protected ActivityController<MainActivity> main;

	@Before
	public void emptyStandIns() throws Exception {
		stdout = System.out;
		// Autoflush is on, so each printed line reaches the buffer at once.
		System.setOut(new PrintStream(engineOut, true, "UTF-8"));
		// The current session is static, so an open one would otherwise carry over from an earlier
		// test.
		Session.getCurrentSession().close();
		KakaoAccount.profile = null;
		KakaoAccount.signedUp = false;
		KakaoAccount.talkThumbnail = null;
		KakaoAccount.registeredFriends.clear();
		KakaoAccount.invitableFriends.clear();
		KakaoAccount.showNewBadge = false;
		KakaoAccount.messages.clear();
		CaulyAdInfo.adsAvailable = false;
		InMobi.adsAvailable = false;
		Promo.adsAvailable = false;
		// Static fields outlive each test, so these are put back to the values the tests expect at
		// the start.
		C.primaryAd = "cauly";
		C.needKakaoLogin = true;
		C.launchLinkType = "";
		C.launchLinkID = "";
		C.kakaoAdLayout = null;
	}

	@After
	public void tearDown() {
		// Only an activity that the test has not already destroyed is torn down here.
		if (main != null && !main.get().isDestroyed())
			main.pause().stop().destroy();
		System.setOut(stdout);
	}

	protected MainActivity launch(Intent intent) {
		main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return main.get();
	}

	/** A signed-up KakaoTalk user with a stored token: the next launch logs in. */
	protected static void storedLogin() {
		// The Kakao tests see this profile as user id 7, with 70 in setLocalUser's token slot,
		// nickname "me" and 5 invites remaining.
		KakaoAccount.profile = new UserProfile(7, 70, "me", 5);
		KakaoAccount.storedToken = "stored-token";
		KakaoAccount.signedUp = true;
		KakaoAccount.talkThumbnail = "http://thumb/me.png";
	}

	/** What reached the engine since the test began. */
	protected String engine() {
		return engineOut.toString();
	}

	/**
	 * Joins every captured log line as "tag: message" followed by a newline, so a test can match
	 * several lines in order with one contains check.
	 */
	protected static String log() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			text.append(item.tag).append(": ").append(item.msg).append('\n');
		return text.toString();
	}
}
