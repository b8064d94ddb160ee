/*
 * Wraps a platform Toast so callers pick the display length through one of two factories, short
 * for normal messages and long for errors, and then call show() on the result.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息, 包装系统 Toast
 */
public class NewDataToast {

	private final Toast toast;

	private NewDataToast(Toast toast) {
		this.toast = toast;
	}

	/** 普通提示, 短时显示 */
	public static NewDataToast makeText(Context context, CharSequence text) {
		return new NewDataToast(Toast.makeText(context, text, Toast.LENGTH_SHORT));
	}

	/** 出错提示, 显示时间较长 */
	public static NewDataToast makeErrorText(Context context, CharSequence text) {
		return new NewDataToast(Toast.makeText(context, text, Toast.LENGTH_LONG));
	}

	public void show() {
		toast.show();
	}
}
