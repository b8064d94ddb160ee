/*
 * Measures and deletes directory trees recursively with java.io.File.
 */
package com.lanrilor.util;

import java.io.File;

/**
 * 文件及文件夹操作
 *
 */
public class ZDevFileUtils {

	/**
	 * A double, so the long byte count divides into fractional megabytes, e.g. 1572864 bytes gives
	 * 1.5.
	 */
	private static final double BYTES_PER_MB = 1024 * 1024;

	private ZDevFileUtils() {
	}

	/**
	 * 文件夹大小, in MB: the bytes of every file under path. A missing path gives 0.
	 */
	public static double getFolderSize(String path) {
		return sizeOf(new File(path)) / BYTES_PER_MB;
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null for a missing or unreadable path, which then counts as 0.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	/**
	 * 删除文件夹及其中所有文件
	 */
	public static void deleteFolder(String path) {
		File folder = new File(path);
		deleteContents(folder);
		folder.delete();
	}

	/**
	 * 删除文件夹中的所有文件, keeping the folder itself
	 */
	public static void deleteFiles(String path) {
		deleteContents(new File(path));
	}

	private static void deleteContents(File folder) {
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				// Contents go first because File.delete removes only empty directories; its false
				// result is ignored here.
				if (child.isDirectory()) {
					deleteContents(child);
				}
				child.delete();
			}
		}
	}
}
