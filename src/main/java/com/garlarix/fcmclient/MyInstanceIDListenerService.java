package com.garlarix.fcmclient;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.unity3d.player.UnityPlayer;

/**
 * Instance ID Listener Service for receiving instance tokens from Google Play Services
 * for FCM Cloud Messaging service and store them permanently in shard preferences
 *
 *
 * Tokens are arrived on the callback method onTokenRefresh(), the only time to retrieve a
 *token is when it changes, either when installed, data removed, refresh or reinstall
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

	/**
	 * Called if InstanceID token is updated. This may occur if the security of
	 * the previous token had been compromised. Note that this is called when the InstanceID token
	 * is initially generated so this is where you would retrieve the token.
	 */
	@Override
	public void onTokenRefresh() {

		// Get updated InstanceID token.
		String token = FirebaseInstanceId.getInstance().getToken();
		// Logs under the FCMManager tag so both classes show up together in log filters.
		Log.i(FCMManager.TAG, "Call FCM Token Refresh: " + token);
		// May receive null if no token is available yet, and that null is cached and sent as is.
		sendRegistrationToServer(token);

	}
	/**
	 * Cache the token in shared preferences, pass it to Unity
	 * and subscribe the topics.
	 *
	 * @param token The new token.
	 */
	private void sendRegistrationToServer(String token) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Saved first so that FCMManager.registerCloudMessaging can resend it on later launches
		// even when no refresh happens.
		sharedPreferences.edit().putString("cachedRegistrationId", token).apply();

		// Delivered only while a Unity player is running; the cached copy covers launches where
		// this message is missed.
		UnityPlayer.UnitySendMessage("FCMBridge", "RegisterOnServer", token);

		// Subscribe to topic channels
		FCMManager.subscribeTopics();

	}

	/**
	 * Not called within this class; it mirrors FCMManager's fallback and depends on
	 * UnityPlayer.currentActivity being set.
	 */
	private static void retrieveAndroidId()
	{
		String androidID = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if ((androidID != null) && !androidID.equals("9774d56d682e549c")) {
			UnityPlayer.UnitySendMessage("FCMBridge", "RegisterAdvertisingId", androidID);
		}
		else {
			UnityPlayer.UnitySendMessage("FCMBridge", "AdvertisingIdFailed", "GoogleAdId failed & bad androidID retrieved: " + androidID);
		}
	}

}
