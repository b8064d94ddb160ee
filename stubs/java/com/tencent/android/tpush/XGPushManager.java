// Stand-in for Tencent XG push's XGPushManager (not served by any registry); keeps the push
// registration and the tags in memory, and lets a test deliver a text message to a receiver
// the way the push service would.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {

	private static boolean registered;
	private static final Set<String> tags = new LinkedHashSet<String>();

	public static synchronized void registerPush(Context context) {
		registered = true;
	}

	public static synchronized void unregisterPush(Context context) {
		registered = false;
	}

	public static synchronized void setTag(Context context, String tagName) {
		if (tagName != null) {
			tags.add(tagName);
		}
	}

	public static synchronized void deleteTag(Context context, String tagName) {
		tags.remove(tagName);
	}

	public static synchronized boolean isRegistered() {
		return registered;
	}

	public static synchronized Set<String> getTags() {
		return Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
	}

	/** Forgets the registration and all tags, as after a fresh install. */
	public static synchronized void reset() {
		registered = false;
		tags.clear();
	}

	/**
	 * Delivers a text message to the receiver as the push service would: only while push is
	 * registered (after registerPush and before unregisterPush).
	 *
	 * @return true if the message was handed to the receiver
	 */
	public static boolean deliverTextMessage(Context context, XGPushBaseReceiver receiver,
			String title, String content, String customContent) {
		if (!isRegistered()) {
			return false;
		}
		receiver.onTextMessage(context, new XGPushTextMessage(title, content, customContent));
		return true;
	}
}
