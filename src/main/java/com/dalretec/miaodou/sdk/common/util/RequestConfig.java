/*
 * Formats a calendar's instant as text, using the phone's default time zone and not the calendar's
 * own.
 */
package com.dalretec.miaodou.sdk.common.util;

import java.util.Calendar;

public class RequestConfig {

    /** The time as yyyy-MM-dd HH:mm:ss. */
    public static String formatTimestamp(Calendar calendar) {
        return DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
}
