/*
 * Hands push messages to MyFcmListenerService.onMessageReceived and inspects what the shadowed
 * NotificationManager records. Title and text come from the "title" and "message" data keys. The
 * large icon must match the app_icon drawable, and the content intent must open
 * UnityPlayerActivity.
 */
package com.garlarix.fcmclient;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

	private final MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
	/**
	 * The shadow keeps each notification posted through the service's NotificationManager. As a
	 * field, it is rebuilt with a new service for every test.
	 */
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void onMessageReceivedShowsNotification() {
		receive("Daily bonus", "Come back and play");

		Notification notification = notifications.getNotification(0);
		assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
		// app_icon is found by name at runtime. sameAs then compares pixels, so a different
		// drawable with the same size still fails.
		int appIcon = service.getResources().getIdentifier("app_icon", "drawable", service.getPackageName());
		assertTrue(notification.getLargeIcon().getBitmap()
				.sameAs(BitmapFactory.decodeResource(service.getResources(), appIcon)));
		// The shadow exposes the Intent wrapped by the PendingIntent, and its component must be
		// the game's activity.
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void newMessageReplacesLastNotification() {
		receive("First", "one");
		receive("Second", "two");

		// With one notification left under id 0, the second post reused that id and replaced the
		// first.
		assertEquals(1, notifications.size());
		assertEquals("Second", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
	}

	private void receive(String title, String message) {
		// Sent as from the "global" topic, with the two data keys the notification text is taken
		// from.
		service.onMessageReceived(new RemoteMessage("/topics/global", Map.of("title", title, "message", message)));
	}
}
