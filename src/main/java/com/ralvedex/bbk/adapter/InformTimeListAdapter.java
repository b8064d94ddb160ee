/*
 * Lists notices with each row showing a formatted start time and the title, reusing rows through
 * InformTimeViewHolder. It also declares InformContentViewHolder, a title-only holder that
 * InformListAdapter uses for its plain rows.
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

public class InformTimeListAdapter extends BaseAdapter{
    
    private LayoutInflater inflater;
    public List<InfoResults> infos;
    
    public InformTimeListAdapter(Context context, List<InfoResults> infos){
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
        InformTimeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inforlist_item, null);
            holder      = new InformTimeViewHolder();
            ZDevInjectUtils.injectView(holder, convertView);
            convertView.setTag(holder);
        } else {
            // Views whose tag is not an InformTimeViewHolder, such as rows built around another
            // holder type, are not reused; a new row is inflated.
            Object tag = convertView.getTag();
            if (tag instanceof InformTimeViewHolder) {
                holder = (InformTimeViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.inforlist_item, null);
                holder      = new InformTimeViewHolder();
                ZDevInjectUtils.injectView(holder, convertView);
                convertView.setTag(holder);
            }
        }
        InfoResults item = (InfoResults) getItem(position);
        // starttime is read as milliseconds since the epoch, as Date(long) requires, and shown in
        // the default time zone using the year, month, day, hour and minute pattern below.
        Date date=new Date(item.starttime);
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        holder.time.setText(format.format(date));
        holder.content.setText(item.title);
        return convertView;
    }
    
    class InformTimeViewHolder{
        @BindID(viewId =R.id.time_textView)
        TextView time;
        @BindID(viewId =R.id.content_textView)
        TextView content;
    }
    /**
     * Static so InformListAdapter can create it without an InformTimeListAdapter instance; it
     * binds only content_textView.
     */
    static class InformContentViewHolder{
        @BindID(viewId =R.id.content_textView)
        TextView content;
    }

}
