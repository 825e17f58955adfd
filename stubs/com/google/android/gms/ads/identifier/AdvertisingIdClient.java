/*
 * Stand-in for Google Play services' AdvertisingIdClient, an ad service that is not rebuilt here.
 * Where Google Play services is not installed it throws, as the real client does; else it answers
 * an id made once for the process.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

	private static final String ID = UUID.randomUUID().toString();

	/**
	 * Unlike Play services, this stub never refuses a main-thread call.
	 */
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			throw new GooglePlayServicesNotAvailableException("Google Play services is not installed");
		}
		return new Info();
	}

	public static class Info {

		public String getId() {
			return ID;
		}
	}
}
