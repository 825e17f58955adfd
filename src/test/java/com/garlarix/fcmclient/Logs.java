package com.garlarix.fcmclient;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the plug-in left in the log under one tag: "UnityPlayer" holds what the game was
 * sent, "FirebaseMessaging" the topics subscribed.
 */
class Logs {

	/**
	 * Keeps only the message text, in logging order, so tests compare plain strings.
	 */
	static List<String> of(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
