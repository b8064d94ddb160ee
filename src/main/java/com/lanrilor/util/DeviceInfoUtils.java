/*
 * Reports whether external storage is mounted for reading and writing; no instances are allowed.
 */
package com.lanrilor.util;

import android.os.Environment;

/**
 * 设备信息
 *
 */
public class DeviceInfoUtils {

	private DeviceInfoUtils() {
	}

	/**
	 * 是否有可读写的外部存储(SD卡)
	 */
	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
