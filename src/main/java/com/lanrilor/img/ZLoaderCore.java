/*
 * Loads bitmaps for RequestCreator requests from an in-memory LRU cache, then from a disk cache
 * under the app cache directory, then from the network on a fixed pool of three threads. The
 * memory cache, the thread pool and the view-to-tag map are static and shared by every request, so
 * getInstance must run before load. Each URL request records its random tag against its ImageView,
 * and a result is applied only while that tag is still the view's latest. This drops results for
 * views that were given a newer request.
 */
package com.lanrilor.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.ZDevMD5Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZLoaderCore {
	public static final String IMG_CACHE_DIR = "/imgCache/img/";
	public static final int MAX_CACHE_MB = 20;
	public static final int THREAD_COUNT = 3;
	private boolean initialized = false;
	public String cacheDir = null;
	private static ExecutorService executor;
	private static LruCache<String, Bitmap> memoryCache;
	/**
	 * Weak keys let an ImageView that is no longer referenced fall out of the map. The map is
	 * synchronized because handlers and callers read it while requests for other views add
	 * entries.
	 */
	public static Map<ImageView, String> targetTags;

	private static final class LoadHold {
		private static final ZLoaderCore instance = new ZLoaderCore();
	}

	public void init(Context context) {
		initialized = true;
		// 缓存上限以KB计, 与sizeOf的单位一致
		int limit = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new LruCache<String, Bitmap>(limit) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return bitmapSizeKb(key, value);
			}

			protected int bitmapSizeKb(String key, Bitmap bitmap) {
				// A 100x100 ARGB_8888 bitmap has 400 row bytes, so 400 * 100 / 1024 = 39 KB;
				// integer division makes bitmaps under 1 KB count as 0.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};

		targetTags = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

		cacheDir = context.getCacheDir().getAbsolutePath() + IMG_CACHE_DIR;
		executor = Executors.newFixedThreadPool(THREAD_COUNT);
	}

	public static ZLoaderCore getInstance(Context context) {
		if (!LoadHold.instance.initialized) {
			LoadHold.instance.init(context);
		}

		return LoadHold.instance;
	}

	public void load(final RequestCreator creator) {
		if (creator == null)
			throw new IllegalArgumentException("image path must not be empty");

		if (creator.getUrl() != null) {
			// 表明加载的是网络图片
			targetTags.put(creator.getTarget(), creator.getTag());
			loadFromCache(creator);

		} else if (creator.getFile() != null) {
			// 表明加载的是图片文件本身
			creator.applyBitmap(resolveBitmap(creator));
		} else
			throw new IllegalArgumentException("image path must not be empty");
	}

	private void loadFromCache(RequestCreator creator) {
		Bitmap bmp;
		bmp = getFromMemory(creator.getCacheKey());

		if (bmp != null) {
			String tag = targetTags.get(creator.getTarget());
			// A bitmap is applied only if this request is still the latest for its view. When the
			// tag does not match, the bitmap is skipped and the other request's entry stays.
			if (tag != null && tag.equals(creator.getTag())) {
				targetTags.remove(creator.getTarget());
				creator.applyBitmap(bmp);
			}
		} else {
			// The disk copy is stored under the cache key as its file name, which is what
			// saveBitmapWithFormat writes after a download.
			bmp = decodeFile(cacheDir + creator.getCacheKey(), creator.getWidth(), creator.getHeight());
			if (bmp != null) {
				String tag = targetTags.get(creator.getTarget());
				if (tag != null && tag.equals(creator.getTag())) {
					targetTags.remove(creator.getTarget());
					creator.applyBitmap(bmp);
					// A bitmap found on disk is also put in memory, so the next request with the
					// same key is served without a file read.
					cacheInMemory(creator.getCacheKey(), bmp);
				}
			} else {
				downloadAsync(creator);
			}
		}
	}

	/**
	 * 用来处理图片文件本身的请求
	 * 
	 * @param creator 缓存创建工厂
	 */
	private Bitmap resolveBitmap(RequestCreator creator) {
		String filePath = null;
		if (creator.getUrl() != null)
			filePath = cacheDir + creator.getUrl();
		else if (creator.getFile() != null)
			filePath = creator.getFile().getAbsolutePath();
		// The memory cache is checked by cache key first, and the file is decoded only on a miss.
		Bitmap bmp = getFromMemory(creator.getCacheKey());
		if (bmp == null)
			bmp = decodeFile(filePath, creator.getWidth(), creator.getHeight());
		return bmp;
	}

	final void cacheInMemory(final String key, Bitmap bmp) {
		// 不存在则添加
		if (key != null && bmp != null && memoryCache.get(key) == null) {
			memoryCache.put(key, bmp);
		}
	}

	private Bitmap getFromMemory(String key) {
		return memoryCache.get(key);
	}

	private Bitmap decodeFile(String filePath, int width, int height) {
		// 按目标宽高采样解码位图
		Bitmap b = null;
		// The result stays null when the file is missing or reading fails. A width and height of
		// -1 are the RequestCreator defaults when no size was set.
		File file = new File(filePath);
		if (file.exists()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
				byte[] buffer = new byte[1000];
				int len = 0;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				byte[] data = out.toByteArray();
				b = BitmapUtils.decodeSampledBitmap(data, width, height);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return b;
	}

	private void downloadAsync(final RequestCreator creator) {
		// new Handler() binds to the calling thread's Looper, so load must run on a thread with a
		// Looper, normally the main thread. Results from the pool are then applied there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					Bitmap b = (Bitmap) msg.obj;

					String tag = targetTags.get(creator.getTarget());
					if (tag != null && tag.equals(creator.getTag())) {
						targetTags.remove(creator.getTarget());
						creator.applyBitmap(b);
						cacheInMemory(creator.getCacheKey(), b);
					}
				} else {
					// Failures apply the error drawable only if this request is still the latest
					// for the view.
					String tag = targetTags.get(creator.getTarget());
					// Releasing the tag here and passing null makes applyBitmap show the error
					// drawable, if one is set.
					if (tag != null && tag.equals(creator.getTag())) {
						targetTags.remove(creator.getTarget());
						creator.applyBitmap(null);
					}
				}
			}
		};

		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				Bitmap bitmap = downloadBitmap(creator.getUrl(), creator.getWidth(), creator.getHeight());
				if (bitmap == null)
					msg.what = 0;
				else {
					msg.what = 1;
					msg.obj = bitmap;
					// The bitmap is written to disk under the cache key, capped at 30 KB, before
					// the message is sent. A later request can therefore find the disk copy even
					// if this view has moved on.
					saveBitmapWithFormat(creator.getCacheKey(), bitmap, false, 30, creator.extension);
				}

				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 下载图片
	 * 
	 * @param urlString 图片地址
	 * @param width 目标宽度
	 * @param height 目标高度
	 */
	public Bitmap downloadBitmap(String urlString, int width, int height) {
		if (urlString == null)
			return null;

		InputStream is = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null; // 缓冲图片数据
		byte[] data = null;

		try {
			URL url = new URL(urlString);
			is = (InputStream) url.getContent();
			bis = new BufferedInputStream(is, 4096);
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];

			while (true) {
				int len = bis.read(buffer);
				if (len == -1)
					break;
				baos.write(buffer, 0, len);
			}
			baos.flush();
			data = baos.toByteArray();
			bis.close();
			baos.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null)
					bis.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (data == null)
			return null;

		// The downloaded bytes are decoded with sampling toward the requested width and height.
		return BitmapUtils.decodeSampledBitmap(data, width, height);
	}

	/*** 保存缓存图片 **/
	public void saveBitmapWithFormat(String filePath, Bitmap bmp, boolean md5, int kb, String extension) {
		if (md5)
			filePath = ZDevMD5Utils.md5(filePath);

		File cacheDirFile = new File(cacheDir);
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}

		File file = null;
		FileOutputStream fos = null;
		try {
			file = new File(cacheDirFile, filePath);
			file.createNewFile();
			fos = new FileOutputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Bitmap.CompressFormat format = null;
			// Any extension containing png in either case is saved as PNG, and everything else as
			// JPEG.
			if (extension.contains("png") || extension.contains("PNG")) {
				// 根据后缀判断压缩格式
				format = Bitmap.CompressFormat.PNG;
			} else {
				format = Bitmap.CompressFormat.JPEG;
			}	
			int quality = 80;
			// This first tries full quality, then steps down 80, 70 and so on to 10 until the size
			// fits. With kb = 30, a 50 KB result is redone at 80, then at 70 if it is still over
			// 30. Integer division lets up to 30.99 KB pass.
			bmp.compress(format, 100, baos);
			while (baos.toByteArray().length / 1024 > kb) {
				baos.reset();
				bmp.compress(format, quality, baos);
				quality -= 10;
				if (quality <= 0)
					break;
			}

			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			// Clearing fos keeps the catch block from closing it again after a successful write.
			fos = null;
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			// On any failure the file is deleted, so no partial image is left to be decoded later.
			if (file != null)
				file.delete();
		}
	}

	/**
	 * Always writes JPEG, which is what ZImgLoaders.saveBitmap uses. When md5 is true, the stored
	 * name is the hash of the given name.
	 */
	public void saveBitmap(String filePath, Bitmap bmp, boolean md5, int kb) {
		if (md5)
			filePath = ZDevMD5Utils.md5(filePath);

		File cacheDirFile = new File(cacheDir);
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}

		FileOutputStream fos = null;
		try {
			File file = new File(cacheDirFile, filePath);
			file.createNewFile();
			fos = new FileOutputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Bitmap.CompressFormat format = null;
			format = Bitmap.CompressFormat.JPEG;

			int quality = 80;
			// This starts at quality 80, and the loop's first pass repeats 80 before stepping to
			// 70, 60 and down to 10.
			bmp.compress(format, 80, baos);
			while (baos.toByteArray().length / 1024 > kb) {
				baos.reset();
				bmp.compress(format, quality, baos);
				quality -= 10;
				if (quality <= 0)
					break;
			}

			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
