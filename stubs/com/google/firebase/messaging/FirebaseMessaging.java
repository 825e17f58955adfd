/*
 * Stand-in for Firebase's FirebaseMessaging: there is no messaging server here, so subscribing
 * logs the topic that the device is now subscribed to.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public void subscribeToTopic(String topic) {
		Log.i("FirebaseMessaging", "Subscribed to topic: " + topic);
	}
}
