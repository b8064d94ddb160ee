/*
 * Supplies a RecyclerView with four fixed entries, each shown as a list_item button with its text
 * and a top icon. onCreateViewHolder and onBindViewHolder only delegate to the public createHolder
 * and bindOprationHolder. A click reports the button and its bound position to the listener set
 * through setOnItemClickListener, and that listener must already be set when a row is bound.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.MainOpration;

import java.util.ArrayList;
import java.util.List;

public class MainOprationAdapter extends RecyclerView.Adapter<MainOprationAdapter.OprationViewHolder>
{

	public Context context;
	public List<MainOpration> items;

	/**
	 * The four entries are created here and nothing in this class adds or removes any. Their list
	 * order sets the positions passed to the click listener, from 0 to 3.
	 */
	public MainOprationAdapter(Context context)
	{
		this.context = context;
		this.items = new ArrayList<MainOpration>();
		items.add(new MainOpration("物业报修", R.drawable.fragment_mian_1));
		items.add(new MainOpration("缴费", R.drawable.fragment_mian_2));
		items.add(new MainOpration("投诉建议", R.drawable.fragment_mian_5));
		items.add(new MainOpration("居委会", R.drawable.fragment_mian_6));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onBindViewHolder(OprationViewHolder holder, int position)
	{
		bindOprationHolder(holder, position);
	}

	/**
	 * Fills the row from items at position, so the position must be between 0 and items.size()
	 * minus 1.
	 */
	public void bindOprationHolder(final OprationViewHolder holder, final int position)
	{
		MainOpration item = items.get(position);
		holder.button.setText(item.name);
		// setCompoundDrawablesWithIntrinsicBounds sizes the icon itself, so no setBounds call is
		// needed here.
		Drawable drawable = context.getResources().getDrawable(item.resID);
		holder.button.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
				null, null);
		// 如果设置了回调，则设置点击事件
		if (listener != null)
		{
			// Rows bound while listener is still null get no click handler until they are bound
			// again. The listener field is read at click time, so swapping in a different listener
			// also affects rows already bound.
			holder.button.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					listener.onItemClick(holder.button, position);
				}
			});
		}
	}

	@Override
	public OprationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	/**
	 * Refers to the holder made by the most recent createHolder call, and each new holder replaces
	 * it.
	 */
	public OprationViewHolder lastHolder;

	public OprationViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item, null);

		lastHolder = new OprationViewHolder(view);
		return lastHolder;
	}

	public static class OprationViewHolder extends RecyclerView.ViewHolder
	{
		public Button button;

		public OprationViewHolder(View itemView)
		{
			super(itemView);
			button = (Button) itemView.findViewById(R.id.recyc_item);
		}
	};

	/**
	 * item点击回调接口
	 */
	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position);
	}

	/**
	 * Null until setOnItemClickListener is called, and bindOprationHolder checks it before
	 * attaching clicks.
	 */
	OnItemClickListener listener;

	/**
	 * 设置回调
	 */
	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}
}
