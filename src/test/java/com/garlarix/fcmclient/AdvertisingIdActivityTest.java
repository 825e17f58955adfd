/*
 * Checks AdvertisingIdActivity.retrieveAdvertisingId through the "Unity" log tag. Without the
 * Google Play services package, AdvertisingIdClient throws and the failure is logged. Once that
 * package is installed, nothing is logged.
 */
package com.garlarix.fcmclient;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdActivityTest {

	/**
	 * JUnit builds a new test object for each method, so each test gets its own set-up activity.
	 */
	private final AdvertisingIdActivity activity = Robolectric.buildActivity(AdvertisingIdActivity.class).setup().get();

	@Test
	public void retrieveAdvertisingIdLogsWhyItFailed() {
		activity.retrieveAdvertisingId();

		// The expected line joins the exception's simple class name and its message after a fixed
		// prefix.
		assertEquals(List.of("Could not retrieve AdID: GooglePlayServicesNotAvailableException: "
				+ "Google Play services is not installed"), Logs.of("Unity"));
	}

	@Test
	public void retrieveAdvertisingIdLogsNothingWithPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// Installing a package with this name is all AdvertisingIdClient checks before it answers
		// an id.
		shadowOf(activity.getPackageManager()).installPackage(playServices);

		activity.retrieveAdvertisingId();

		assertTrue(Logs.of("Unity").isEmpty());
	}
}
