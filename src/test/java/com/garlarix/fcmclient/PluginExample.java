/*
 * Calls each plug-in entry point once, in order, with Google Play services marked installed. It
 * then prints every log line as "tag: message" and every posted notification as "title / text".
 */
package com.garlarix.fcmclient;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the part of the Unity game and of Firebase that call the plug-in, then prints
 * the log and each notification posted. Run it with
 * mvn -B test -Dtest=PluginExample -Dtitle="..." -Dmessage="..."
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

	@Test
	public void run() {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// With this package present, AdvertisingIdClient answers an id, so both advertising id
		// calls send it rather than fall back or fail.
		shadowOf(app.getPackageManager()).installPackage(playServices);

		// Starting the game activity first sets UnityPlayer.currentActivity before any FCMManager
		// call.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		// The refresh runs before registerCloudMessaging so that a cached token exists. The output
		// therefore shows the token sent twice and two subscriptions to "global".
		Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
		FCMManager.registerCloudMessaging();
		FCMManager.retrieveAdvertisingId();
		Robolectric.buildActivity(AdvertisingIdActivity.class).setup().get().retrieveAdvertisingId();
		// A missing -Dtitle or -Dmessage falls back to an empty string, since Map.of rejects null
		// values.
		Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage("/topics/global",
				Map.of("title", System.getProperty("title", ""), "message", System.getProperty("message", ""))));

		// ShadowLog.getLogs holds entries of every tag in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
					+ " / " + notification.extras.getString(Notification.EXTRA_TEXT));
		}
	}
}
