/*
 * Drives a launched MainActivity through Android's callbacks and checks what each one passes on.
 * The callbacks cover push extras becoming C's launch link, window focus, keys, resume and pause,
 * billing results, destroy, video playback, GL rendering and touches. Results are read from the
 * engine's output, the log and the window flags.
 */
package com.evbevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.vending.billing.IabHelper;
import com.evbevan.jangki.MainActivity;
import com.kakao.auth.AuthType;
import com.kakao.auth.Session;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

	/**
	 * Extras on the launching intent and on a later new intent both overwrite the launch link. The
	 * first activity is destroyed by hand because the harness only tears down the last launch.
	 */
	@Test
	public void pushExtrasBecomeTheLaunchLink() {
		launch(null);
		assertEquals("", C.launchLinkType);
		assertEquals("", C.launchLinkID);
		main.pause().stop().destroy();

		launch(new Intent().putExtra("type", "qna").putExtra("link", "42"));
		assertEquals("qna", C.launchLinkType);
		assertEquals("42", C.launchLinkID);

		main.newIntent(new Intent().putExtra("type", "notice").putExtra("link", "7"));
		assertEquals("notice", C.launchLinkType);
		assertEquals("7", C.launchLinkID);
	}

	/**
	 * The title height sent to the engine is the top of the decor view's visible frame, measured
	 * here the same way.
	 */
	@Test
	public void windowFocusSendsTheVisibleFramesTop() {
		MainActivity activity = launch(null);
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		main.windowFocusChanged(true);
		assertTrue(engine().contains("omjangki: setTitleHeight(" + frame.top + ")"));
	}

	/**
	 * The volume keys are consumed and move the music stream by one step, from 5 up to 6 and back
	 * down to 5.
	 */
	@Test
	public void keysMoveTheVolumeOrReachTheEngine() {
		MainActivity activity = launch(null);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Back and menu key-down events reach the engine as their key codes, 4 and 82, with action
		// 0, which is ACTION_DOWN.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(engine().contains("omjangki: setKeyEvent(4, 0)"));
		assertTrue(engine().contains("omjangki: setKeyEvent(82, 0)"));

		// A back event whose action is ACTION_UP, although delivered through onKeyDown, is
		// consumed but not forwarded, and onBackPressed leaves the activity open.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(engine().contains("setKeyEvent(4, 1)"));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	/**
	 * Resume sets FLAG_KEEP_SCREEN_ON and starts the promo session; pause clears the flag and
	 * stops the session.
	 */
	@Test
	public void resumeKeepsTheScreenOnAndPauseLetsItGo() {
		MainActivity activity = launch(null);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(log().contains("Promo: session started"));
		main.pause();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(log().contains("Promo: session stopped"));
	}

	/**
	 * A successful purchase result, RESPONSE_CODE 0, reaches the engine as CHECK_IAB with
	 * orderId|productId|purchase JSON^signature, for example A1|jk_star1|{...}^sig. A null orderId
	 * is sent as "test".
	 */
	@Test
	public void aPurchaseResultIsSentToTheEngineForChecking() {
		MainActivity activity = launch(null);
		String purchase = "{\"orderId\":\"A1\",\"productId\":\"jk_star1\"}";
		Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "sig");
		shadowOf(activity).callOnActivityResult(IabHelper.PURCHASE_REQUEST_CODE, -1, result);
		assertTrue(engine().contains("omjangki: sendMobNotification(CHECK_IAB, A1|jk_star1|" + purchase + "^sig)"));

		String noOrder = "{\"orderId\":null,\"productId\":\"jk_star2\"}";
		shadowOf(activity).callOnActivityResult(IabHelper.PURCHASE_REQUEST_CODE, -1, new Intent(result).putExtra("INAPP_PURCHASE_DATA", noOrder));
		assertTrue(engine().contains("omjangki: sendMobNotification(CHECK_IAB, test|jk_star2|" + noOrder + "^sig)"));
	}

	/**
	 * A nonzero response code, or a request code other than IabHelper's purchase code, sends no
	 * CHECK_IAB.
	 */
	@Test
	public void otherActivityResultsSendNothing() {
		MainActivity activity = launch(null);
		Intent purchase = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"A2\",\"productId\":\"jk_star1\"}");
		shadowOf(activity).callOnActivityResult(IabHelper.PURCHASE_REQUEST_CODE, -1, new Intent(purchase).putExtra("RESPONSE_CODE", 1));
		shadowOf(activity).callOnActivityResult(1, -1, purchase);
		assertFalse(engine().contains("CHECK_IAB"));
	}

	/**
	 * After destroy, the keep-screen-on flag is clear and C.iabHelper is null. A Kakao session
	 * opened afterwards, even with a stored login, no longer sends LoginCompleted to the engine.
	 */
	@Test
	public void destroyLetsGoOfTheScreenKakaoAndBilling() {
		MainActivity activity = launch(null);
		main.pause().stop().destroy();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertNull(C.iabHelper);

		storedLogin();
		Session.getCurrentSession().open(AuthType.KAKAO_TALK, activity);
		assertFalse(engine().contains("LoginCompleted"));
	}

	/**
	 * onPrepared turns looping off on the player it is given, and onCompletion tells the engine to
	 * stop the video.
	 */
	@Test
	public void videoCompletionTellsTheEngineAndPreparedVideoDoesNotLoop() {
		MainActivity activity = launch(null);
		MediaPlayer player = new MediaPlayer();
		player.setLooping(true);
		activity.onPrepared(player);
		assertFalse(player.isLooping());
		activity.onCompletion(player);
		assertTrue(engine().contains("omjangki: stopVideo()"));
	}

	/**
	 * The renderer's three callbacks reach the engine in order, with the surface size passed
	 * through as given. An ACTION_DOWN touch at (10, 20) is consumed and arrives as
	 * setTouchEvent(10, 20, 0, 1000).
	 */
	@Test
	public void renderingAndTouchesReachTheEngine() {
		MainActivity activity = launch(null);
		MonoGLSurfaceView glView = (MonoGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		glView.renderer.onSurfaceCreated(null, null);
		glView.renderer.onSurfaceChanged(null, 800, 480);
		glView.renderer.onDrawFrame(null);
		assertTrue(engine().contains("omjangki: GLInit()\nomjangki: GLResize(800, 480)\nomjangki: GLRender()"));

		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
		assertTrue(glView.dispatchTouchEvent(touch));
		assertTrue(engine().contains("omjangki: setTouchEvent(10, 20, 0, 1000)"));
	}
}
