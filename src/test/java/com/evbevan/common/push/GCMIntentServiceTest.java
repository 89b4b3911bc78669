/*
 * Checks how GCMIntentService handles registration and message intents. The registration id goes
 * to the engine. A message becomes a notification whose tap opens MainActivity with the push's
 * type and link as extras.
 */
package com.evbevan.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evbevan.common.AppHarness;
import com.evbevan.jangki.MainActivity;
import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class GCMIntentServiceTest extends AppHarness {

	/**
	 * The service is built per test instance, so each test gets a fresh one, and the notification
	 * shadow is taken from that service.
	 */
	private final GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Sends a message intent carrying the title, type and link; a null message leaves the message
	 * extra out entirely.
	 */
	private void push(String message, String title, String type, String link) {
		Intent intent = new Intent(GCMBaseIntentService.RECEIVE).putExtra("title", title).putExtra("type", type).putExtra("link", link);
		service.onHandleIntent(message == null ? intent : intent.putExtra("message", message));
	}

	@Test
	public void theRegistrationIdReachesTheEngine() {
		service.onHandleIntent(new Intent(GCMBaseIntentService.REGISTRATION).putExtra("registration_id", "reg-1"));
		assertTrue(engine().contains("omjangki: sendMobNotification(PUSH_REG_ID, reg-1)"));
	}

	@Test
	public void aMessageBecomesANotificationThatOpensTheGameAtItsLink() {
		push("answered", "Q&A", "qna", "42");
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("Q&A", shadowOf(notification).getContentTitle());
		assertEquals("answered", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("qna", tap.getStringExtra("type"));
		assertEquals("42", tap.getStringExtra("link"));
	}

	/**
	 * Each qna push takes the next id from the static s_notiId, which is 1000 or more, so qna
	 * notifications stack, each with its own link. Other types reuse id 0, so a later notice
	 * replaces the earlier one, leaving three notifications: two qna and one notice. With no
	 * title, the title falls back to "Jangki".
	 */
	@Test
	public void qnaMessagesStackWhileOthersReplaceEachOther() {
		int first = GCMIntentService.s_notiId;
		push("one", "t", "qna", "1");
		push("two", "t", "qna", "2");
		assertTrue(first >= 1000);
		assertEquals("one", shadowOf(notifications.getNotification(first)).getContentText());
		assertEquals("two", shadowOf(notifications.getNotification(first + 1)).getContentText());
		assertEquals("1", shadowOf(notifications.getNotification(first).contentIntent).getSavedIntent().getStringExtra("link"));

		push("news", null, "notice", "");
		push("more news", null, "notice", "");
		assertEquals(3, notifications.size());
		assertEquals("more news", shadowOf(notifications.getNotification(0)).getContentText());
		assertEquals("Jangki", shadowOf(notifications.getNotification(0)).getContentTitle());
	}

	/**
	 * Without the message extra, no notification is posted.
	 */
	@Test
	public void aPushWithoutMessageShowsNothing() {
		push(null, "t", "qna", "1");
		assertEquals(0, notifications.size());
	}
}
