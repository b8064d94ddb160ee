package com.lanrilor.app;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrilor.util.ZDevMD5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 命名的持久化缓存
 * One instance per name. put/remove change the in-memory entries at once; flush writes the
 * changed entries to files under <filesDir>/zdevCaches/<name>/, where a later process reads them
 * back. Values are stored as Gson JSON together with their class name.
 */
public class ZDevCaches {
	private static final String TAG = "ZDevCaches";
	private static final String CACHE_DIR = "zdevCaches";

	private static final Map<String, ZDevCaches> instances = new HashMap<String, ZDevCaches>();

	private final File dir;
	private final Gson gson = new Gson();
	// 内存中的缓存项
	private final Map<String, Object> entries = new HashMap<String, Object>();
	// put/remove之后尚未flush的key
	private final Set<String> changedKeys = new HashSet<String>();

	ZDevCaches(Context context, String name) {
		dir = new File(new File(context.getApplicationContext().getFilesDir(), CACHE_DIR), name);
	}

	public static synchronized ZDevCaches getInstance(Context context, String name) {
		ZDevCaches caches = instances.get(name);
		if (caches == null) {
			caches = new ZDevCaches(context, name);
			instances.put(name, caches);
		}
		return caches;
	}

	public synchronized void put(String key, Object value) {
		if (value == null) {
			remove(key);
			return;
		}
		entries.put(key, value);
		changedKeys.add(key);
	}

	public synchronized void remove(String key) {
		// A null entry marks the key as removed, so the flushed file is not read back.
		entries.put(key, null);
		changedKeys.add(key);
	}

	/**
	 * 读取缓存对象; null when the key is absent or its file cannot be read back.
	 */
	public synchronized Object getAsObject(String key) {
		if (entries.containsKey(key)) {
			return entries.get(key);
		}
		Object value = read(key);
		entries.put(key, value);
		return value;
	}

	/**
	 * 将put/remove的改动写入文件
	 */
	public synchronized void flush() {
		if (!dir.exists() && !dir.mkdirs()) {
			Log.w(TAG, "cannot create " + dir);
			return;
		}
		for (String key : changedKeys) {
			File file = fileOf(key);
			Object value = entries.get(key);
			if (value == null) {
				file.delete();
			} else {
				write(file, key, value);
			}
		}
		changedKeys.clear();
	}

	private File fileOf(String key) {
		return new File(dir, ZDevMD5Utils.md5(key));
	}

	private void write(File file, String key, Object value) {
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			// 第一行类名, 第二行JSON
			writer.write(value.getClass().getName());
			writer.write("\n");
			writer.write(gson.toJson(value));
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + key, e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Object read(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String className = reader.readLine();
			StringBuilder json = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				json.append(line).append("\n");
			}
			return gson.fromJson(json.toString(), Class.forName(className));
		} catch (Exception e) {
			// Unreadable file, unknown class or JSON that no longer fits the class.
			Log.w(TAG, "cannot read " + key, e);
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
