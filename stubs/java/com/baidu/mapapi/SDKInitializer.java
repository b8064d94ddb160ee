// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry); remembers that
// the map SDK was initialized, which a MapView requires first.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static volatile boolean initialized;

	public static void initialize(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context must not be null");
		}
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
