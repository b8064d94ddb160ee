/*
 * Converts between JavaBeans and JSON with Gson, reads Cursor rows into beans by matching column
 * names to declared field names through reflection, and copies public fields into a map.
 */
package com.lanrilor.util;

import android.database.Cursor;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JavaBean实例对象与map,json之间的转换
 *
 */
public class BeanUtils {

	/**
	 * 将JSON格式的字符串转换为JavaBean实例对象
	 *
	 * @param json
	 *            JSON格式的字符串
	 * @param clazz
	 *            类名
	 * @return JavaBean实例对象
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

	/**
	 * 将JSON格式的字符串转换为JavaBeanList
	 *
	 * @param json
	 *            JSON格式的字符串
	 * @param type
	 *            JavaBeanList类型
	 * @return JavaBeanList
	 */
	public static <T> List<T> fromJsonList(String json, Type type) {
		// The Type should describe the whole List, e.g. one built with Gson's TypeToken; the
		// result is not checked against T.
		return new Gson().fromJson(json, type);
	}

	/**
	 * JavaBean实例对象转成Json
	 */
	public static <T> String toJson(T t) {
		// Returns null here instead of Gson's "null" text for a null bean.
		if (t == null) {
			return null;
		}
		return new Gson().toJson(t);
	}



	/**
	 * 将游标cursor转换为JavaBean实例
	 *
	 * @param cursor
	 *            游标
	 * @param clazz
	 *            类名
	 * @param moveFirst
	 *            设置是否将游标移动到第一个元素的位置（true表示要移动，false表示不移动）
	 * @param closeCursor
	 *            设置是否关闭游标（true表示要关闭，false表示不关闭）
	 * @return 类名的实例
	 */
	public static <T> T fromCursor(Cursor cursor, Class<T> clazz,
			boolean moveFirst, boolean closeCursor)
			throws IllegalAccessException, InstantiationException {
		// With moveFirst the cursor jumps to its first row, and an empty cursor yields null;
		// without it the current row is read as is, which listFromCursor relies on.
		if (!moveFirst || cursor.moveToFirst()) {
			// Needs a no-argument constructor that newInstance can reach.
			T t = clazz.newInstance();
			// Only fields declared by clazz itself, private ones included, are filled; inherited
			// fields are skipped.
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				// The column name must equal the field name exactly; a missing column leaves the
				// field at its default, as do unlisted types such as boolean.
				int index = cursor.getColumnIndex(field.getName());
				if (-1 != index) {
					if (int.class == fieldType || Integer.class == fieldType) {
						field.set(t, cursor.getInt(index));
					} else if (String.class == fieldType) {
						field.set(t, cursor.getString(index));
					} else if (long.class == fieldType || Long.class == fieldType) {
						field.set(t, cursor.getLong(index));
					} else if (float.class == fieldType || Float.class == fieldType) {
						field.set(t, cursor.getFloat(index));
					} else if (short.class == fieldType || Short.class == fieldType) {
						field.set(t, cursor.getShort(index));
					} else if (double.class == fieldType || Double.class == fieldType) {
						field.set(t, cursor.getDouble(index));
					} else if (byte[].class == fieldType) {
						field.set(t, cursor.getBlob(index));
					} else if (Date.class == fieldType) {
						// The column holds epoch milliseconds, e.g. 0 gives the epoch start.
						Date date = new Date();
						date.setTime(cursor.getLong(index));
						field.set(t, date);
					} else if (char.class == fieldType) {
						String charString = cursor.getString(index);
						// A null or empty string leaves the char field at its default.
						if (charString != null && charString.length() > 0) {
							field.set(t, charString.charAt(0));
						}
					}
				}
			}
			// The cursor is closed only when the caller asks.
			if (closeCursor) {cursor.close();}
			return t;
		} else {
			if (closeCursor) {cursor.close();}
			return null;
		}
	}

	/**
	 * 把游标cursor中的内容存入一个List<T>集合，T为clazz的实例化
	 */
	public static <T> List<T> listFromCursor(Cursor cursor, Class<T> clazz)
			throws IllegalAccessException, InstantiationException {
		List<T> list = new ArrayList<T>();
		// Starts from the cursor's current position and leaves the cursor open for the caller to
		// close.
		while (cursor.moveToNext()) {
			T t = fromCursor(cursor, clazz, false, false);
			if (t != null) {
				list.add(t);
			}
		}
		return list;
	}

	/**
	 * 将实体转换为map对象
	 *
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public static <T> Map<String, Object> toMap(T t)
			throws IllegalArgumentException, IllegalAccessException {
		Map<String, Object> map = new HashMap<String, Object>();
		Class<?> clazz = t.getClass();
		// getFields returns public fields only, inherited public ones included.
		for (Field f : clazz.getFields()) {
			map.put(f.getName(), f.get(t));
		}
		return map;
	}
}
