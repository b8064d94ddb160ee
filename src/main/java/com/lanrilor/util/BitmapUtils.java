/*
 * Image helpers for EXIF rotation lookup, rotation, JPEG re-compression toward a size limit, and
 * byte-array decoding with optional downsampling to a target width and height.
 */
package com.lanrilor.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap工具类
 *
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class BitmapUtils {
	/**
	 * 判断图片是否需要旋转
	 *
	 * @param path
	 * @return 旋转角度
	 */
	public static int getExifRotation(String path) {
		// Stays 0 for normal, flipped or missing orientation, and when the file cannot be read.
		int degrees = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90: {degrees = 90;}break;
				case ExifInterface.ORIENTATION_ROTATE_180: {degrees = 180;}break;
				case ExifInterface.ORIENTATION_ROTATE_270: {degrees = 270;}break;
				default:{}break;}
		} catch (IOException e) {e.printStackTrace();}
		return degrees;
	}

	/**
	 * 旋转Bitmap
	 *
	 * @param bitmap
	 * @param degree
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (bitmap != null) {
			Matrix m = new Matrix();
			m.postRotate(degree);
			// The rotated copy is returned; the input bitmap is not recycled here.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		}
		return bitmap;
	}

	/**
	 * 按质量压缩
	 *
	 * @param res_bitmap 原始图片
	 * @param size       指定kb
	 */
	public static Bitmap compressBitmap(Bitmap res_bitmap, int size) {
		// 先压质量
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		res_bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Quality falls by 10 per re-encode while the result exceeds size KB, reaching 10 at the
		// lowest, so the output may still be larger; the integer division lets e.g. 100.9 KB pass
		// a limit of 100.
		while (baos.toByteArray().length / 1024 > size) {
			baos.reset();
			res_bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
			if (options <= 0) { break; }
		}
		// 回收原始图片
		res_bitmap.recycle();
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 压缩图片
	 *
	 * @param data
	 * @param compressW 压缩后的宽度,如果是等比缩小，可以指定宽度即可
	 * @param compressH 压缩后的高度,注意图片会缩放，只要不等于原始高度，则会被拉伸
	 */
	public static Bitmap decodeSampledBitmap(byte[] data, int compressW, int compressH) {
		if (compressW <= 0 && compressH <= 0) {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} else {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions into options, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (compressW > 0 && compressH <= 0) {
				compressH = (compressW / options.outWidth) * options.outHeight;
			} else if (compressW <= 0 && compressH > 0) {
				compressW = (compressH / options.outHeight) * options.outWidth;
			}
			options.inSampleSize = calculateInSampleSize(options, compressW, compressH);
			// A target larger than the image rounds to 0, e.g. 1000 px toward 3000 px, and this is
			// raised to 1 for a full-size decode.
			if (options.inSampleSize <= 0) { options.inSampleSize = 1; }
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
	}

	/**
	 * Bitmap解码
	 *
	 * @param data
	 */
	public static Bitmap decodeBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 计算相应的inSamplesize
	 *
	 * @param options
	 * @param compressWidth
	 * @param compressHeigh
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int compressWidth, int compressHeigh) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize;
		// Each axis ratio is rounded and the smaller one is used: 4000x3000 toward 1000x1000 gives
		// 3 and 4, so 3, which the decoder rounds down to the power of two 2.
		int heightRatio = Math.round((float) height / (float) compressHeigh);
		int widthRatio = Math.round((float) width / (float) compressWidth);
		if (heightRatio >= widthRatio) {
			inSampleSize = widthRatio;
		} else {
			inSampleSize = heightRatio;
		}
		return inSampleSize;
	}
}
