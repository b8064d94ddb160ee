/*
 * Lists keys from ListKtyBeen items, each row showing the key's name, its validity time and a
 * status badge. Rows are reused through a KeyViewHolder in the tag, but its three views are looked
 * up again with findViewById on every bind.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.ListKtyBeen;

import java.util.List;

public class KeyListAdapter extends BaseAdapter {
  
	Context context;
	List<ListKtyBeen> items;
	
	public KeyListAdapter(Context context,List<ListKtyBeen> items){
		this.context=context;
		this.items=items;
	}
	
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeyViewHolder holder;
		if(convertView==null){
			
			convertView=LayoutInflater.from(context).inflate(R.layout.listkey_item, null);
			holder=new KeyViewHolder();
			convertView.setTag(holder);
		}else{
			holder=(KeyViewHolder) convertView.getTag();
		}
		ListKtyBeen key=(ListKtyBeen) getItem(position);
	        
		holder.name= (TextView) convertView.findViewById(R.id.name);
		holder.time= (TextView) convertView.findViewById(R.id.time);
		holder.status= (TextView) convertView.findViewById(R.id.status);
		
        holder.name.setText(key.getName());
        holder.time.setText("有效期："+key.getTime());
        try {
			// Status "1" sets the 大门 text and door background, and "2" sets the 电梯 text and dianti
			// background; any other value leaves the badge as the recycled row had it. A null
			// status throws on equals, and the empty catch drops that exception.
			if(key.getStatus().equals("1")){
				holder.status.setBackgroundResource(R.drawable.door);
				holder.status.setText("大门");
			}
			if(key.getStatus().equals("2")){
				holder.status.setText("电梯");
				holder.status.setBackgroundResource(R.drawable.dianti);
			}
		} catch (Exception e) {
		}
       
		return convertView;
	}
	

	class KeyViewHolder {
		TextView name,status,time;
		
	}
}
