/*
 * Abstract base holding an adapter and a selected position for subclasses that lay out their own
 * children. Subclasses set adapter and selectedPosition directly and call fireSelected() to report
 * the selection to the registered listener.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 显示 adapter 数据并有一项被选中的 ViewGroup (TosGallery 的基类)
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	/** 选中项改变的监听 */
	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	/**
	 * Set directly by subclasses; fireSelected reads it to look up the item id.
	 */
	protected T adapter;
	/** 选中项的位置, 没有数据时为 -1 */
	protected int selectedPosition = -1;
	private OnItemSelectedListener onItemSelectedListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	/** 通知监听当前选中项(selectedView 为选中项的 View, 没有选中时为 null) */
	protected void fireSelected(View selectedView) {
		if (onItemSelectedListener == null) {
			return;
		}
		// A null view or a missing adapter is reported as onNothingSelected instead of as an item.
		if (selectedView == null || adapter == null) {
			onItemSelectedListener.onNothingSelected(this);
		} else {
			// The id comes from adapter.getItemId at selectedPosition, so that position must be
			// valid for the adapter.
			onItemSelectedListener.onItemSelected(this, selectedView, selectedPosition,
					adapter.getItemId(selectedPosition));
		}
	}
}
