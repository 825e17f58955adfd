/*
 * Stand-in for Firebase's FirebaseInstanceId: there is no Firebase server here, so the token is
 * made on the device once, at random, and the same one is returned on every call.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	/**
	 * This is never null here, while the real call can return null.
	 */
	public String getToken() {
		return token;
	}
}
