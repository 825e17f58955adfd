/*
 * Stand-in for Unity's UnityPlayer: the engine is not rebuilt here. UnitySendMessage logs the game
 * object, method and message that the game would receive; UnityPlayerActivity sets currentActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
