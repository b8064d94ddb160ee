// Stand-in for the support library's RecyclerView (recyclerview-v7, not served by any registry
// here); a vertical LinearLayout that shows one item view per adapter position, without
// recycling or scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

	private Adapter<?> adapter;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(Adapter<?> adapter) {
		if (this.adapter != null) {
			this.adapter.attachedTo = null;
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.attachedTo = this;
		}
		showItems();
	}

	public Adapter<?> getAdapter() {
		return adapter;
	}

	void showItems() {
		removeAllViews();
		if (adapter != null) {
			for (int position = 0; position < adapter.getItemCount(); position++) {
				addView(adapter.createAndBind(this, position));
			}
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {

		RecyclerView attachedTo;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		/** Shows the items again from the adapter's current data. */
		public final void notifyDataSetChanged() {
			if (attachedTo != null) {
				attachedTo.showItems();
			}
		}

		final View createAndBind(ViewGroup parent, int position) {
			VH holder = onCreateViewHolder(parent, 0);
			onBindViewHolder(holder, position);
			return holder.itemView;
		}
	}

	public abstract static class ViewHolder {

		public final View itemView;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}
	}
}
