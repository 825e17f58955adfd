package com.garlarix.fcmclient;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Map;

/**
 * FCM Messaging Service listener and responders for push messages
 */
public class MyFcmListenerService extends FirebaseMessagingService {

	private static final String TAG = "MyFCMListenerService";

	/**
	 * Called when message is received.
	 *
	 * @param message RemoteMessage received.
	 */
	@Override
	public void onMessageReceived(RemoteMessage message) {
		String from = message.getFrom();

		// Get message data
		Map<String, String> data = message.getData();
		// Reads title and body from the data payload only; missing keys give null text in the
		// notification.
		String title = data.get("title");
		String messageBody = data.get("message");

		Log.d(TAG, "From: " + from);
		Log.d(TAG, "Title: " + title);
		Log.d(TAG, "Message: " + messageBody);

		// Check if message came from a topic.
		if (from.startsWith("/topics/")) {
			// message received from some topic.
		}

		// Show the message notification
		sendNotification(title, messageBody);
	}

	/**
	 * Create and show a notification containing the received FCM message.
	 *
	 * @param title The first line of notification.
	 * @param message The second line of the notification.
	 */
	private void sendNotification(String title, String message) {
		Log.i(TAG, "Send notification: " + message);

		Intent intent = new Intent(this, UnityPlayerActivity.class);
		// Request code 0 and flags 0 mean every notification reuses the same pending intent to
		// open the Unity activity.
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0,
				intent, 0);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


		//The notification icon apps show on the status bar,
		// which is generally the launcher icon with a transparent background.
		// Now, the following are the essential constraints for the small icon
		//  Have a transparent background
		//  Use white for drawn elements
		//  That's because this icon will be used for other purposes,
		// such as showing in the Settings screen and appearing on the notification shade.


		int resourceId = getResources().getIdentifier(
				"app_icon", "drawable", getPackageName());

		boolean isLolipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

		//Build notification
		NotificationCompat.Builder notificationBuilder;

		notificationBuilder = new NotificationCompat.Builder(this)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), resourceId))
				.setWhen(System.currentTimeMillis())
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingNotificationIntent);

		// From API 21 on, a transparent small icon is used instead of the app icon, so the
		// launcher icon is shown only as the large icon.
		if(!isLolipopOrAbove) {
			notificationBuilder.setSmallIcon(resourceId);
		}
		else {
			notificationBuilder.setSmallIcon(android.R.color.transparent);
		}


		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 0 makes each new message replace the previous notification rather than
		// stack.
		notificationManager.notify(0, notificationBuilder.build());
		Log.i(TAG, "Notification sent: " + message);
	}
}
