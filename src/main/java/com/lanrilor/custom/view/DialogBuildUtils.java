/*
 * Builds a white, round-cornered dialog from views made in code, in one of two layouts: a vertical
 * hint layout (title, message, custom content, two buttons) or a horizontal progress layout
 * (spinner and message). Title, message and buttons start GONE, and their setters show them, so
 * parts left unset take no room. Setters return the Builder for chaining. create returns the one
 * Dialog the Builder made without showing it, so two calls give the same dialog.
 */
package com.lanrilor.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 用代码构建对话框: DialogBuildUtils.with().createHintDialog(context).setTitle(..)...create()
 */
public class DialogBuildUtils {

	private DialogBuildUtils() {
	}

	/**
	 * A new helper each time; it holds no state and only offers the two factories.
	 */
	public static DialogBuildUtils with() {
		return new DialogBuildUtils();
	}

	/** 提示框: 标题、消息、自定义内容、左右按钮 */
	public Builder createHintDialog(Context context) {
		return new Builder(context, false);
	}

	/** 加载框: 转圈加消息 */
	public Builder createProgressDialog(Context context) {
		return new Builder(context, true);
	}

	public static class Builder {

		private final Dialog dialog;
		private final TextView titleView;
		private final TextView messageView;
		private final FrameLayout contentLayout;
		private final LinearLayout buttonLayout;
		private final Button leftButton;
		private final Button rightButton;

		/**
		 * progress picks the layout. Views of the other layout are still created but never added,
		 * so setTitle or the buttons on a progress dialog show nothing.
		 */
		Builder(Context context, boolean progress) {
			float density = context.getResources().getDisplayMetrics().density;
			int padding = (int) (16 * density);
			dialog = new Dialog(context);
			// Must come before setContentView, since the window feature cannot be requested once
			// content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			LinearLayout root = new LinearLayout(context);
			root.setOrientation(progress ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			root.setGravity(progress ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
			root.setPadding(padding, padding, padding, padding);
			GradientDrawable background = new GradientDrawable();
			background.setColor(Color.WHITE);
			background.setCornerRadius(8 * density);
			root.setBackground(background);

			titleView = new TextView(context);
			titleView.setTextSize(18);
			titleView.setTextColor(Color.BLACK);
			titleView.setVisibility(View.GONE);
			messageView = new TextView(context);
			messageView.setTextColor(Color.DKGRAY);
			messageView.setVisibility(View.GONE);
			contentLayout = new FrameLayout(context);
			buttonLayout = new LinearLayout(context);
			buttonLayout.setVisibility(View.GONE);
			leftButton = new Button(context);
			rightButton = new Button(context);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);

			if (progress) {
				// 加载框: 不能点外面取消
				root.addView(new ProgressBar(context));
				messageView.setPadding(padding, 0, 0, 0);
				root.addView(messageView);
				// The back key can still cancel, because setCancelable is left at its default.
				dialog.setCanceledOnTouchOutside(false);
			} else {
				root.addView(titleView);
				messageView.setPadding(0, padding / 2, 0, padding / 2);
				root.addView(messageView);
				root.addView(contentLayout, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
						0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				buttonLayout.addView(leftButton, buttonParams);
				// A copy of the params, so the two buttons don't share one LayoutParams object.
				buttonLayout.addView(rightButton, new LinearLayout.LayoutParams(buttonParams));
				root.addView(buttonLayout, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(root);
			if (dialog.getWindow() != null) {
				// The transparent window lets root's rounded corners show instead of the default
				// dialog frame.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
		}

		public Builder setTitle(String title) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
			return this;
		}

		public Builder setMessage(String message) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			return this;
		}

		/** 放在消息下面的自定义内容 */
		public Builder setContentView(View view) {
			// Replaces earlier content; null just clears it.
			contentLayout.removeAllViews();
			if (view != null) {
				contentLayout.addView(view);
			}
			return this;
		}

		/** 左边按钮: 先调用 listener (可为 null), 再关闭对话框 */
		public Builder setLeftButton(String text, View.OnClickListener listener) {
			setButton(leftButton, text, listener);
			return this;
		}

		/** 右边按钮: 先调用 listener (可为 null), 再关闭对话框 */
		public Builder setRigthButton(String text, View.OnClickListener listener) {
			setButton(rightButton, text, listener);
			return this;
		}

		public Dialog create() {
			return dialog;
		}

		private void setButton(Button button, String text, final View.OnClickListener listener) {
			button.setText(text);
			// The dismiss always follows the listener, even a null one, so a listener cannot keep
			// the dialog open.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
			button.setVisibility(View.VISIBLE);
			// The row shows once either button is set; the other stays GONE, and the set button
			// then takes the full width.
			buttonLayout.setVisibility(View.VISIBLE);
		}
	}
}
