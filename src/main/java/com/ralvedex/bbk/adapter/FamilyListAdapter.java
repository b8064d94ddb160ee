/*
 * Lists the members of the current house with name and type, and offers a remove button on some
 * rows. One progress dialog serves the whole list: it is built in the constructor,
 * FamilyDeleteClickListener shows it and FamilyDeleteTask dismisses it. Each row's holder keeps
 * its data and position so the delete path can find the member by index.
 */
package com.ralvedex.bbk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKMyHouseFamily.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

public class FamilyListAdapter extends BaseAdapter {

	Context context;
	AppContext appContext;
	
	private LayoutInflater inflater;
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public List<Data> items;
	/**
	 * Shared by every row. setCanceledOnTouchOutside(false) means a touch outside cannot close it
	 * while a removal runs.
	 */
	Dialog deleteDialog;
	
	public FamilyListAdapter(Context context, List<Data> items) {
		deleteDialog = new DialogBuildUtils(context, DialogStyle.ProgressDialog).setMessage("正在移除...").getDialog();
		deleteDialog.setCanceledOnTouchOutside(false);
		
		this.context = context;
		appContext = (AppContext) AppContext.getInstance();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.familylist_item, null);
			holder = new ViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Data data = (Data) getItem(position);
		holder.data = data;
		// Refreshed on each bind because recycled rows move between positions.
		holder.position = position;
		
		// The remove button shows only when the current house's userTypeName is "业主" and this
		// member's is not. The current house's value must be non-null, and the else branch hides
		// the button again on recycled rows.
		if (appContext.currentHouse.userTypeName.equals("业主") && !data.userTypeName.equals("业主")) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		}else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		holder.nameView.setText(data.regUserName);
		holder.typeView.setText("身份："+data.userTypeName);
		holder.deleteButton.setTag(holder);
		holder.deleteButton.setOnClickListener(new FamilyDeleteClickListener(this));
		
		return convertView;
	}

	class ViewHolder {
		@BindID(viewId = R.id.name)
		TextView nameView;
		@BindID(viewId = R.id.type)
		TextView typeView;
		@BindID(viewId = R.id.button_shanchu)
		Button deleteButton;
		int position;
		Data data;
		
		
	}
	
}
