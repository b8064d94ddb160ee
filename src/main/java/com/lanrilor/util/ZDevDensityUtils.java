package com.lanrilor.util;

import android.content.Context;

/**
 * 屏幕密度转换
 *
 */
public class ZDevDensityUtils {

	private ZDevDensityUtils() {
	}

	/**
	 * dp转px, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
