package com.lanrilor.util;

import android.view.View;

import com.lanrilor.annotation.BindID;

import java.lang.reflect.Field;

/**
 * 根据@BindID注解, 从根视图中查找控件并绑定到对象的字段 (view holders, fragments)
 *
 */
public class ZDevInjectUtils {

	private ZDevInjectUtils() {
	}

	/**
	 * Sets every @BindID field of holder (its class and superclasses) to root.findViewById of the
	 * field's viewId. An id that is not under root binds null.
	 */
	public static void injectView(Object holder, View root) {
		for (Class<?> clazz = holder.getClass(); clazz != null && clazz != Object.class;
				clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				BindID bindID = field.getAnnotation(BindID.class);
				if (bindID != null) {
					field.setAccessible(true);
					try {
						field.set(holder, root.findViewById(bindID.viewId()));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
