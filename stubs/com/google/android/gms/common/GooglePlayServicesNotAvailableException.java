/*
 * Stand-in for Google Play services' exception thrown where Google Play services is missing.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	/**
	 * The real exception takes an int error code, not a message.
	 */
	public GooglePlayServicesNotAvailableException(String message) {
		super(message);
	}
}
