package com.lanrilor.util;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * JavaBean与JSON, Cursor之间的转换 (Gson)
 *
 */
public class ZDevBeanUtils {

	private static final String TAG = "ZDevBeanUtils";

	private ZDevBeanUtils() {
	}

	/**
	 * 将JSON字符串转换为JavaBean实例. Text that is not valid JSON for the class gives null, like an
	 * empty reply.
	 */
	public static <T> T jsonToBean(String json, Class<T> clazz) {
		try {
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			Log.w(TAG, "not a " + clazz.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * JavaBean实例转换为JSON字符串; null gives null.
	 */
	public static String toJson(Object bean) {
		return BeanUtils.toJson(bean);
	}

	/**
	 * 把游标中剩余的每一行转换为clazz的实例 (columns matched to fields by name).
	 */
	public static <T> List<T> cursorToBeans(Cursor cursor, Class<T> clazz)
			throws IllegalAccessException, InstantiationException {
		return BeanUtils.listFromCursor(cursor, clazz);
	}
}
