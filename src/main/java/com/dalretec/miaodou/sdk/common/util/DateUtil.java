/*
 * Formats dates with a new SimpleDateFormat on each call and the US locale, so digits stay ASCII
 * whatever the phone's language.
 */
package com.dalretec.miaodou.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String COMPACT_DATE_FORMAT = "yyyyMMdd";
    public static final String COMPACT_MINUTE_FORMAT = "yyyyMMddHHmm";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Millis since the epoch, formatted in the phone's default time zone.
     */
    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }
}
