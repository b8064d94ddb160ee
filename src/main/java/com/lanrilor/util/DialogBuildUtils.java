/*
 * Builds a themed Dialog in one of two layouts: HintBtnDialog with a title, message, content
 * container and three buttons, or ProgressDialog with a message only. Setters return this for
 * chaining, and each button setter wraps its listener so the dialog dismisses after it runs.
 * setTitle skips ProgressDialog, but the content and button setters use views that only
 * HintBtnDialog assigns, so call them on that style alone.
 */
package com.lanrilor.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.framework.R;

/**
 * 对话框的创建
 *
 */
public class DialogBuildUtils {

	private TextView titleView;
	private TextView messageView;
	private Button yesButton;
	private Button noButton;
	private Button centerButton;
	private LinearLayout containerLayout;
	/**
	 * Remembered so setTitle can skip the progress layout, which has no title view.
	 */
	private DialogStyle style;
	Dialog dialog;

	public static enum DialogStyle {
		ProgressDialog, HintBtnDialog
	}

	public DialogBuildUtils(Context context, DialogStyle style) {
		// With a null context or style nothing is built, and dialog stays null.
		if (context != null && style != null) {
			this.style = style;
			dialog = new Dialog(context, R.style.dialog);
			if (style == DialogStyle.HintBtnDialog) {
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
				titleView = (TextView) view.findViewById(R.id.dialog_title);
				messageView = (TextView) view.findViewById(R.id.dialog_message);
				yesButton = (Button) view.findViewById(R.id.dialog_yes_btn);
				centerButton = (Button) view.findViewById(R.id.dialog_center_btn);
				noButton = (Button) view.findViewById(R.id.dialog_no_btn);
				containerLayout = (LinearLayout) view.findViewById(R.id.dialog_contain);
				dialog.setContentView(view);
				// Sets the dim amount behind the hint dialog; the progress style uses 0.
				dialog.getWindow().getAttributes().dimAmount = 0.7f;
			} else if (style == DialogStyle.ProgressDialog) {
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
				messageView = (TextView) view.findViewById(R.id.dialog_message);
				// The square's side is the screen width divided by 2.5, e.g. 1080 px gives 432.
				int width = (int) (context.getResources().getDisplayMetrics().widthPixels / 2.5);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
				dialog.setContentView(view, layoutParams);
				dialog.getWindow().getAttributes().dimAmount = 0.0f;
			}
		}
	}

	public DialogBuildUtils setTitle(String title) {
		if (style != DialogStyle.ProgressDialog) {
			titleView.setText(title);
		}
		return this;
	}

	public DialogBuildUtils setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public DialogBuildUtils setContentView(View view) {
		// A null view is ignored; otherwise it replaces whatever the container held.
		if (view != null) {
			containerLayout.removeAllViews();
			containerLayout.addView(view);
		}
		return this;
	}

	public DialogBuildUtils setYesButton(String title,	final View.OnClickListener listener) {
		yesButton.setText(title);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before dismiss; a null listener just dismisses.
				if (listener != null) {	listener.onClick(v); }
				dialog.dismiss();
			}
		});
		// Each button setter makes its button visible as it wires it.
		yesButton.setVisibility(View.VISIBLE);
		return this;
	}

	public DialogBuildUtils setCenterButton(String title, final View.OnClickListener listener) {
		centerButton.setText(title);
		centerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) { listener.onClick(v); }
				dialog.dismiss();
			}
		});
		centerButton.setVisibility(View.VISIBLE);
		return this;
	}

	public DialogBuildUtils setNoButton(String title, final View.OnClickListener listener) {
		noButton.setText(title);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) { listener.onClick(v); }
				dialog.dismiss();
			}
		});
		noButton.setVisibility(View.VISIBLE);
		return this;
	}

	public Dialog getDialog() {
		return dialog;
	}

}
