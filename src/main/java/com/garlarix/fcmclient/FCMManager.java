package com.garlarix.fcmclient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

/**
 * This class is used for registering and subscribing Google Play Service on FCM Cloud Messaging.
 */
public class FCMManager {

	public static final String TAG = "FCMManager";

	/**
	 * Every entry is subscribed on each registration; adding a name here subscribes all devices to
	 * it.
	 */
	private static final String[] TOPICS = { "global" };

	/**
	 * Send the cached FCM token to Unity and subscribe FCM topics
	 */
	public static void registerCloudMessaging() {
		// Reads the token cached by MyInstanceIDListenerService; until the first refresh has run,
		// nothing is sent or subscribed.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
		String registrationId = prefs.getString("cachedRegistrationId", null);

		if (registrationId != null) {
			Log.i(TAG, "Call FCM Token Register: " + registrationId);

			// The first two arguments name the Unity object and method, so renaming either on the
			// Unity side silently drops the message.
			UnityPlayer.UnitySendMessage("FCMBridge", "RegisterOnServer", registrationId);
			subscribeTopics();
		}
	}

	/**
	 * Retrieve the advertising id and send it to Unity,
	 * falling back to the android id on failure
	 *
	 * @see com.google.android.gms.ads.identifier.AdvertisingIdClient#getAdvertisingIdInfo
	 */
	public static void retrieveAdvertisingId() {
		//retrieving google ad id
		try
		{
			// Blocking call; the caller must run this off the main thread. Any failure, including
			// a null result, falls through to the android id.
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
			Log.i(TAG, "Android retrieved ad id: " + info.getId());
			UnityPlayer.UnitySendMessage("FCMBridge", "RegisterAdvertisingId", info.getId());
		}
		catch (Exception e) {
			Log.i(TAG, "Could not retrieve AdID: " + e.getClass() + " : " + e.getMessage());

			//retriving android id
			retrieveAndroidId();

		}
	}

	/**
	 * Retrieve the android id and send it to Unity,
	 * or report failure if it is missing or the known bad value
	 *
	 * @see android.provider.Settings.Secure#getString
	 */
	private static void retrieveAndroidId()
	{
		String androidID = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Rejects a null id and this one fixed value, which the code treats as unusable; either
		// case reports failure instead.
		if ((androidID != null) && !androidID.equals("9774d56d682e549c")) {
			UnityPlayer.UnitySendMessage("FCMBridge", "RegisterAdvertisingId", androidID);
		}
		else {
			UnityPlayer.UnitySendMessage("FCMBridge", "AdvertisingIdFailed", "GoogleAdId failed & bad androidID retrieved: " + androidID);
		}
	}

	/**
	 * Subscribe the FCM topics (in this project named: global)
	 *
	 * @see com.google.firebase.messaging.FirebaseMessaging#subscribeToTopic(String)
	 */
	public static void subscribeTopics() {
		for (String topic : TOPICS) {
			FirebaseMessaging.getInstance().subscribeToTopic(topic);
		}
	}

	/**
	 * Retrieve the UUID and store on Shared Preferences
	 * if it's not exist, otherwise retrieve it from SharedPreferences
	 *
	 * @see android.content.SharedPreferences
	 */
	private static void retrieveUUID() {
		// Generates the id once and persists it, so later calls return the same value until app
		// data is cleared.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
		String uuid = prefs.getString("generated-uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("generated-uuid", uuid);
			// Synchronous write, so the id is on disk before it is reported to Unity.
			editor.commit();
		}
		// Sending back results to UNITY.
		UnityPlayer.UnitySendMessage("FCMBridge", "RegisterAdvertisingId", uuid);
	}

	private static Activity getActivity() {
		return UnityPlayer.currentActivity;
	}

}
