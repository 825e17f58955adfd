package com.garlarix.fcmclient;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdActivity extends Activity {

	private static final String TAG = "Unity";

	/**
	 * Runs a blocking lookup, so it must not be called on the main thread. The returned id is read
	 * and discarded.
	 */
	public void retrieveAdvertisingId() {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this);
			info.getId();
		}
		catch (IOException e) {
			// Unrecoverable error connecting to Google Play services (e.g.,
			// the old version of the service doesn't support getting AdvertisingId).
			Log.i(TAG, "Could not retrieve AdID: IOException: " + e.getMessage());
		}
		catch (GooglePlayServicesRepairableException  e) {
			// Logged only; no repair dialog is shown, so the lookup simply fails until services
			// are updated.
			Log.i(TAG, "Could not retrieve AdID: GooglePlayServicesRepairableException: " + e.getMessage());
		}
		catch (GooglePlayServicesNotAvailableException e) {
			// Google Play services is not available entirely.
			Log.i(TAG, "Could not retrieve AdID: GooglePlayServicesNotAvailableException: " + e.getMessage());
		}
	}

}
