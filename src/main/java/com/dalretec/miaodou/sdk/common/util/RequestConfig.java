package com.dalretec.miaodou.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RequestConfig {

    /** The time as yyyy-MM-dd HH:mm:ss. */
    public static String formatTimestamp(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }
}
