/*
 * Reads and writes text values in one private preferences file that the whole SDK shares.
 * putString uses commit, which writes synchronously, so it blocks until the value is on disk.
 */
package com.dalretec.miaodou.sdk.common.util;

import android.content.Context;

/** Text values the SDK keeps in its own preferences. */
public class ActivityListPage {
    private static final String PREFERENCES = "miaodou_sdk";

    public static String getString(Context context, String name, String defaultValue) {
        // A name that was never stored gives defaultValue.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(name, defaultValue);
    }

    public static void putString(Context context, String name, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }
}
