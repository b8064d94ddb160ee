/*
 * Lists notices with two row layouts: the first three positions use inforlist_item1 with an
 * InformViewHolder, and the rest use inforlist_item with InformTimeListAdapter's
 * InformContentViewHolder. Both branches show only the item's title. A recycled view may come from
 * the other layout, so each branch checks the holder type in the tag and inflates a fresh row when
 * it does not match.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKInform.InfoResults;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InformListAdapter extends BaseAdapter{
    
    private LayoutInflater inflater;
    /**
     * Public list read directly by getCount and getItem; it is assigned as passed in.
     */
    public List<InfoResults> infos;
    
    public InformListAdapter(Context context, List<InfoResults> infos){
        this.inflater = LayoutInflater.from(context);
        this.infos    = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the first three items use the highlighted layout
        if(position<3){
            InformViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.inforlist_item1, null);
                holder      = new InformViewHolder();
                ZDevInjectUtils.injectView(holder, convertView);
                convertView.setTag(holder);
            } else {
                // A view recycled from position 3 or later carries an InformContentViewHolder;
                // casting it here would fail, so a new inforlist_item1 row is inflated instead.
                Object tag = convertView.getTag();
                if (tag instanceof InformViewHolder) {
                    holder = (InformViewHolder) tag;
                } else {
                    convertView = inflater.inflate(R.layout.inforlist_item1, null);
                    holder      = new InformViewHolder();
                    ZDevInjectUtils.injectView(holder, convertView);
                    convertView.setTag(holder);
                }
            }
            InfoResults item = (InfoResults) getItem(position);
            Date date=new Date(item.starttime);
            SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            // Only the title is bound; InformViewHolder has no time view.
            holder.content.setText(item.title);
        }else{
            InformTimeListAdapter.InformContentViewHolder holder=null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.inforlist_item, null);
                holder      = new InformTimeListAdapter.InformContentViewHolder();
                ZDevInjectUtils.injectView(holder, convertView);
                convertView.setTag(holder);
            } else {
                // Mirror check: a highlighted row recycled into position 3 or later is replaced
                // with a fresh inforlist_item row.
                Object tag = convertView.getTag();
                if (tag instanceof InformTimeListAdapter.InformContentViewHolder) {
                    holder = (InformTimeListAdapter.InformContentViewHolder) tag;
                } else {
                    convertView = inflater.inflate(R.layout.inforlist_item, null);
                    holder      = new InformTimeListAdapter.InformContentViewHolder();
                    ZDevInjectUtils.injectView(holder, convertView);
                    convertView.setTag(holder);
                }
            }
            InfoResults item = (InfoResults) getItem(position);
            holder.content.setText(item.title);
        }
        
        
        // The returned view can differ from the convertView passed in when its tag did not match
        // the needed holder.
        return convertView;
    }
    
    class InformViewHolder{
        @BindID(viewId =R.id.content_textView)
        TextView content;
    }

}
