/*
 * Fills a grid of life-service types, each cell showing the type name and an icon. Cells are
 * recycled through LifeTypeViewHolder, whose fields are bound once at inflation; each bind sets
 * the name and then either requests the icon from the item's URL with an error drawable or sets
 * the error drawable directly.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKfindLifeTypeAll.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class LifeTypeGridAdapter extends BaseAdapter{
    
    private LayoutInflater  inflater;
    private Context context;
    /**
     * Public and assigned as passed in; getCount and getItem read it on each call.
     */
    public List<Data> items;

    public LifeTypeGridAdapter(Context context, List<Data> items)
    {
        this.context  = context;
        this.items = items;
        this.inflater  =  LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LifeTypeViewHolder holder; 
        if(convertView == null){
            convertView = inflater.inflate(R.layout.recharge_gridview_item, null);
            holder      = new LifeTypeViewHolder();
            ZDevInjectUtils.injectView(holder, convertView);
            convertView.setTag(holder);
        }else{
            // Relies on the tag set at inflation above holding a LifeTypeViewHolder.
            holder = (LifeTypeViewHolder) convertView.getTag();
        }
        // The cast matches the element type of items; the position comes from the grid and is
        // below getCount.
        Data item = (Data) getItem(position);
        holder.name.setText(item.lifeTypeName);
        // Without an image URL, holder.image is reset to the error picture.
        // "_200" is appended to every URL from this list.
        if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
            ZImgLoaders.getInstance(context).createRequest().setErrorRes(R.drawable.loadingpicz)
                    .setUrl(item.imgUrlFull + "_200").setTarget(holder.image).into();
        } else {
            holder.image.setImageResource(R.drawable.loadingpicz);
        }
        
        return convertView;
    }
    
    
    
    private class LifeTypeViewHolder{
        @BindID(viewId =R.id.commodity_textView)
        TextView name;
        @BindID(viewId =R.id.commodity_imag)
        ImageView image;
    }
    

}
