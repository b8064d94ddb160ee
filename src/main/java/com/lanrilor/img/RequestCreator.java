/*
 * Holds the options of one image request and fills an ImageView with its result. Callers chain
 * setters for the source (setUrl or setFile), size, placeholder, error image and suffix, then call
 * into, which shows the placeholder and hands the request to ZLoaderCore. The loader later calls
 * applyBitmap with the decoded bitmap, or with null on failure. The cache key is an MD5 of the
 * source path plus any suffix, and it stays current whichever of the source and the suffix is set
 * last.
 */
package com.lanrilor.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lanrilor.util.ZDevMD5Utils;

import java.io.File;
import java.util.UUID;

/**
 * 缓存创建工厂
 */
public class RequestCreator {
	private Context context;
	// 图片加载占位图资源
	private Drawable placeholder;
	// 图片加载出错占位图资源
	private Drawable errorDrawable;
	// 目标ImageView
	private ImageView target;
	// 文件类型
	public String extension;
	// 添加到ImageView当做背景
	private boolean asBackground = false;
	// 图片网络URL地址
	private String url;
	// 加载本地图片文件
	private File file;
	// 图片加载标识图片宽度
	private int width = -1;
	// 图片加载标识图片高度
	private int height = -1;
	// 图片加载tag标签
	private String tag;
	// 缓存图片后缀 用来标识特定格式的图片
	private String suffix;
	// 缓存图片标识
	private String cacheKey;

	/**
	 * Requests are built through ZImgLoaders.createRequest, which passes its stored application
	 * context.
	 */
	RequestCreator(Context context) {
		this.context = context;
		// A fresh random tag for each request lets ZLoaderCore tell whether this request is still
		// the latest one for its view.
		tag = UUID.randomUUID().toString();
	}

	public int getWidth() {
		return this.width;
	}
	
	public int getHeight(){
		return this.height;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public File getFile() {
		return this.file;
	}
	
	public ImageView getTarget() {
		return this.target;
	}
	
	public String getTag(){
		return this.tag;
	}

	public RequestCreator setAsBackground(boolean isBackground) {
		this.asBackground = isBackground;

		return this;
	}

	/**
	 * 返回添加的特定后缀值
	 */
	public String getSuffix() {
		return this.suffix;
	}

	/**
	 * 提供增加缓存图片后缀
	 */
	public RequestCreator setSuffix(String suffix) {
		this.suffix = suffix;
		// If neither source is set yet, the key is left as it is; a later setUrl or setFile folds
		// the suffix in.
		if (url != null)
			// 存在url则根据url生成md5
			cacheKey = ZDevMD5Utils.md5(url + suffix);
		else if (file != null)
			cacheKey = ZDevMD5Utils.md5(file.getAbsolutePath() + suffix);
		return this;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public RequestCreator setSize(int w, int h) {
		this.width = w;
		this.height = h;

		return this;
	}

	public RequestCreator setWidth(int w) {
		this.width = w;

		return this;
	}

	public RequestCreator setHeight(int h) {
		this.height = h;

		return this;
	}

	public RequestCreator setPlaceholderRes(int placeholderResId) {
		// Ids of zero or less are ignored, so any earlier placeholder is kept.
		if (placeholderResId > 0) {
			this.placeholder = context.getResources().getDrawable(placeholderResId);
		}

		return this;
	}

	public RequestCreator setPlaceholderBitmap(Bitmap bmp) {
		if (bmp != null) {
			this.placeholder = new BitmapDrawable(context.getResources(), bmp);
		}

		return this;
	}

	public RequestCreator setPlaceholderDrawable(Drawable drawable) {
		if (drawable != null) {
			this.placeholder = drawable;
		}

		return this;
	}

	public RequestCreator setErrorRes(int errorResId) {
		if (errorResId > 0) {
			this.errorDrawable = context.getResources().getDrawable(errorResId);
		}

		return this;
	}

	public RequestCreator setErrorBitmap(Bitmap bmp) {
		if (bmp != null) {
			this.errorDrawable = new BitmapDrawable(context.getResources(), bmp);
		}

		return this;
	}

	public RequestCreator setErrorDrawable(Drawable drawable){
		if(drawable != null )
			this.errorDrawable = drawable;
		
		return this;
	}
	
	public RequestCreator setTarget(ImageView target) {
		this.target = target;

		return this;
	}

	/**
	 * 设置缓存图片路径
	 */
	public RequestCreator setUrl(String url) {
		this.url = url;
		if (suffix != null)
			// 存在后缀则增加后缀
			cacheKey = ZDevMD5Utils.md5(this.url + suffix);
		else
			// 不存在则不增加
			cacheKey = ZDevMD5Utils.md5(this.url);

		// The extension is the text after the last dot, so ".../pic.png" gives "png"; with no dot,
		// lastIndexOf returns -1 and the whole URL is taken. When the download is saved, this
		// value picks PNG or JPEG.
		extension = url.substring(url.lastIndexOf(".") + 1, url.length());
		return this;
	}

	public RequestCreator setFile(File f) {
		this.file = f;
		if (suffix != null)
			// 存在后缀则增加后缀
			cacheKey = ZDevMD5Utils.md5(file.getAbsolutePath() + suffix);
		else
			// 不存在则不增加
			cacheKey = ZDevMD5Utils.md5(file.getAbsolutePath());
		
		String path = f.getAbsolutePath();
		extension = path.substring(path.lastIndexOf(".") + 1, path.length());
		return this;
	}

	public void into() {
		// Without a target nothing is shown and nothing is loaded. The placeholder is set first so
		// it shows until the result arrives; for a local file, that result is applied before into
		// returns.
		if (target != null) {
			if (placeholder != null) {
				target.setImageDrawable(placeholder);
			}

			ZLoaderCore.getInstance(context).load(this);
		}
	}

	public void applyBitmap(Bitmap bmp) {
		if(target != null){
			// A null bitmap means the load failed; if no error drawable was set, the view keeps
			// whatever it already shows.
			if(bmp == null){
				if(errorDrawable != null)
					target.setImageDrawable(errorDrawable);
			}else{
				if (asBackground) {
					target.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bmp));
				} else {
					target.setImageBitmap(bmp);
				}
			}
		}
	}
}
