/*
 * Stand-in for Google Play services' exception thrown where Google Play services needs an update.
 */
package com.google.android.gms.common;

/**
 * Unlike the real exception, this one carries no status code or intent.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
