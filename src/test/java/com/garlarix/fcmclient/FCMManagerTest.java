/*
 * Tests FCMManager's two static calls by reading what they send to the game under the
 * "UnityPlayer" tag. registerCloudMessaging resends a token cached by MyInstanceIDListenerService
 * and subscribes to "global", or does nothing when no token is cached. retrieveAdvertisingId sends
 * the advertising id, falls back to the Android id when Google Play services is absent, and
 * reports a failure when that id is unusable. Each test first starts UnityPlayerActivity so that
 * UnityPlayer.currentActivity exists, since the tests install packages and write the Android id
 * through it.
 */
package com.garlarix.fcmclient;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FCMManagerTest {

	/**
	 * The rejected Android id is appended after this prefix as is, so a missing id shows as
	 * "null".
	 */
	private static final String FAILED = "FCMBridge.AdvertisingIdFailed: GoogleAdId failed & bad androidID retrieved: ";

	@Before
	public void startGame() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	@Test
	public void registerCloudMessagingResendsCachedToken() {
		// The refresh caches a token but also logs its own send and subscription. Clearing the log
		// afterwards leaves only what registerCloudMessaging adds.
		Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
		ShadowLog.clear();

		FCMManager.registerCloudMessaging();

		// The same token is returned on every call in the process, so reading it now gives the
		// value that was cached.
		String token = FirebaseInstanceId.getInstance().getToken();
		assertEquals(List.of("FCMBridge.RegisterOnServer: " + token), Logs.of("UnityPlayer"));
		assertEquals(List.of("Subscribed to topic: global"), Logs.of("FirebaseMessaging"));
	}

	@Test
	public void registerCloudMessagingWithoutTokenSendsNothing() {
		// No refresh has run here, so no token is cached.
		FCMManager.registerCloudMessaging();

		assertTrue(Logs.of("UnityPlayer").isEmpty());
		assertTrue(Logs.of("FirebaseMessaging").isEmpty());
	}

	@Test
	public void retrieveAdvertisingIdSendsAdvertisingId() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(UnityPlayer.currentActivity.getPackageManager()).installPackage(playServices);

		FCMManager.retrieveAdvertisingId();

		// The advertising id is made once per process, so this equals the id the manager sent.
		String id = AdvertisingIdClient.getAdvertisingIdInfo(UnityPlayer.currentActivity).getId();
		assertEquals(List.of("FCMBridge.RegisterAdvertisingId: " + id), Logs.of("UnityPlayer"));
	}

	@Test
	public void retrieveAdvertisingIdFallsBackToAndroidId() {
		// Google Play services is not installed in this test, so the advertising id lookup throws
		// and the Android id is used instead.
		setAndroidId("0123456789abcdef");

		FCMManager.retrieveAdvertisingId();

		assertEquals(List.of("FCMBridge.RegisterAdvertisingId: 0123456789abcdef"), Logs.of("UnityPlayer"));
	}

	@Test
	public void retrieveAdvertisingIdFailsWithoutUsableAndroidId() {
		// A missing id and the value below are both expected to be rejected. Each call logs one
		// failure, in call order.
		setAndroidId(null);
		FCMManager.retrieveAdvertisingId();
		setAndroidId("9774d56d682e549c");
		FCMManager.retrieveAdvertisingId();

		assertEquals(List.of(FAILED + "null", FAILED + "9774d56d682e549c"), Logs.of("UnityPlayer"));
	}

	private static void setAndroidId(String androidId) {
		Settings.Secure.putString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
	}
}
