package com.lanrilor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 *
 */
public class ZDevStringUtils {

	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	private static final long MINUTE_MS = 60 * 1000L;
	private static final long HOUR_MS = 60 * MINUTE_MS;
	private static final long DAY_MS = 24 * HOUR_MS;

	private ZDevStringUtils() {
	}

	/**
	 * 判断字符串是否为空: null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 判断服务器返回的字符串是否是JSON: not null, not the text "null", and starting with "{" or
	 * "[".
	 */
	public static boolean isJson(String text) {
		return text != null && !"null".equals(text)
				&& (text.startsWith("{") || text.startsWith("["));
	}

	/**
	 * 判断是否是手机号码: 11 digits starting with 13-19.
	 */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
	}

	/**
	 * 四舍五入保留scale位小数, e.g. round(2.675, 2) = 2.68 (decimal value of the double's text,
	 * not its binary value).
	 */
	public static double round(double value, int scale) {
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 格式化为固定小数位数的字符串, e.g. formatDouble(3.5, 2) = "3.50".
	 */
	public static String formatDouble(double value, int scale) {
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 截取文本的前几行 (list previews): the first lineCount lines of text, without the line
	 * breaks after them. null gives "".
	 */
	public static String firstLines(String text, int lineCount) {
		if (text == null) {
			return "";
		}
		int end = -1;
		for (int i = 0; i < lineCount; i++) {
			end = text.indexOf('\n', end + 1);
			if (end == -1) {
				return text;
			}
		}
		String result = text.substring(0, end);
		// "\r\n" line ends leave a trailing "\r".
		return result.endsWith("\r") ? result.substring(0, result.length() - 1) : result;
	}

	/**
	 * 毫秒时间戳转为日期时间 "yyyy-MM-dd HH:mm". Text that is not a number is returned as is.
	 */
	public static String formatTimestamp(String millis) {
		if (isEmpty(millis)) {
			return "";
		}
		try {
			long time = Long.parseLong(millis.trim());
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
		} catch (NumberFormatException e) {
			return millis;
		}
	}

	/**
	 * 毫秒时间戳转为相对时间: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" up to a week,
	 * then the date "yyyy-MM-dd". Future times and text that is not a number go through
	 * formatTimestamp.
	 */
	public static String formatTime(String millis) {
		if (isEmpty(millis)) {
			return "";
		}
		long time;
		try {
			time = Long.parseLong(millis.trim());
		} catch (NumberFormatException e) {
			return millis;
		}
		long diff = System.currentTimeMillis() - time;
		if (diff < 0) {
			return formatTimestamp(millis);
		} else if (diff < MINUTE_MS) {
			return "刚刚";
		} else if (diff < HOUR_MS) {
			return diff / MINUTE_MS + "分钟前";
		} else if (diff < DAY_MS) {
			return diff / HOUR_MS + "小时前";
		} else if (diff < 7 * DAY_MS) {
			return diff / DAY_MS + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
	}
}
