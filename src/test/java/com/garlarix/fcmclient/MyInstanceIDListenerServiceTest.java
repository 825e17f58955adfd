/*
 * Runs one onTokenRefresh and checks its three effects. The token is stored under
 * "cachedRegistrationId" in the default shared preferences, sent to the game as
 * FCMBridge.RegisterOnServer, and followed by a subscription to the "global" topic.
 */
package com.garlarix.fcmclient;

import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyInstanceIDListenerServiceTest {

	@Test
	public void onTokenRefreshCachesSendsAndSubscribes() {
		Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();

		String token = FirebaseInstanceId.getInstance().getToken();
		// The token is the same on every call, so it can be read afterwards and compared with the
		// stored value.
		assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("cachedRegistrationId", null));
		assertEquals(List.of("FCMBridge.RegisterOnServer: " + token), Logs.of("UnityPlayer"));
		assertEquals(List.of("Subscribed to topic: global"), Logs.of("FirebaseMessaging"));
	}
}
