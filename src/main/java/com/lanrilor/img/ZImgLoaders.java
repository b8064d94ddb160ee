/*
 * Process-wide entry point for the image loader. It is a lazily created singleton that keeps an
 * application context, creates requests and forwards save and cleanup calls to ZLoaderCore and its
 * disk cache directory.
 */
package com.lanrilor.img;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanrilor.util.ZDevFileUtils;

/**
 * 图片加载缓存类
 */
public class ZImgLoaders {
	private static class ImgHold {
		private static final ZImgLoaders instance = new ZImgLoaders();
	}

	private Context context;
	private boolean initialized = false;

	private ZImgLoaders() {
	}

	public static ZImgLoaders getInstance(Context context) {
		// Only the first context is kept (as its application context) and also initializes
		// ZLoaderCore. Later contexts are ignored.
		if (!ImgHold.instance.initialized) {
			ImgHold.instance.initialized = true;
			ImgHold.instance.context = context.getApplicationContext();
			// 首次调用初始化ZLoaderCore
			ZLoaderCore.getInstance(context);
		}

		return ImgHold.instance;
	}

	public RequestCreator createRequest() {
		return new RequestCreator(context);
	}

	public String getCachePath() {
		return ZLoaderCore.getInstance(context).cacheDir;
	}

	public void saveBitmap(String name, Bitmap bitmap, boolean md5, int kb) {
		ZLoaderCore.getInstance(context).saveBitmap(name, bitmap, md5, kb);
	}

	public void trimCache() {
		double size = ZDevFileUtils.getFolderSize(ZLoaderCore.getInstance(context).cacheDir);
		// Once the folder size passes 20, in the unit getFolderSize returns, the whole cache
		// folder is deleted rather than single files.
		if (size > 20) {
			// 大于20删除文件夹
			ZDevFileUtils.deleteFolder(ZLoaderCore.getInstance(context).cacheDir);
		}
	}

	/**
	 * 清除所有图片缓存
	 */
	public void clearCache() {
		ZDevFileUtils.deleteFolder(ZLoaderCore.getInstance(context).cacheDir);
	}
}
