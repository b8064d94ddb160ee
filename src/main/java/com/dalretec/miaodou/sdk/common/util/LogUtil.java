package com.dalretec.miaodou.sdk.common.util;

import android.util.Log;

/**
 * The SDK's log. Debug, info and plain log lines are written only while debugging is on; warnings
 * and errors always.
 */
public class LogUtil {
    private static final String PREFIX = "MD_";
    private static boolean debug = true;

    public static String makeTag(String name) {
        return PREFIX + name;
    }

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
