/*
 * Shows one page of convenience-service cells in a grid: the constructor copies at most PAGE_SIZE
 * items for the given page into its own list, and getView binds each one to a recycled cell with
 * an icon and a shop type name. Icons are requested from the item's full image URL with an error
 * drawable, and each cell gets a fixed square icon size when it is first inflated.
 */
package com.ralvedex.bbk.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevDensityUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConvenienceGridAdapter extends BaseAdapter{
    
    /**
     * Items per page; page p covers source indices p*8 through p*8+7.
     */
    public static final int  PAGE_SIZE = 8;
    private Activity activity;
    /**
     * Separate list filled by the constructor, so later additions or removals in the caller's list
     * do not change this adapter's count.
     */
    private List<BBKConvenience.Data> items = new ArrayList<BBKConvenience.Data>();
    
    public ConvenienceGridAdapter(Activity activity, List<BBKConvenience.Data> items, int page)
    {
        this.activity = activity;
        // keep only the items that belong to the given page
        int begin = page*PAGE_SIZE;
        int end   = begin+PAGE_SIZE;
        // Both bounds stop the copy: with 19 items and page 2, begin is 16 and end 24, so only
        // indices 16, 17 and 18 are taken; a page past the end leaves the list empty.
        for (int i=begin; i < items.size() && i < end; i++) {
            this.items.add(items.get(i));
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConvenienceViewHolder holder; 
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.gridview_item, null);
            holder = new ConvenienceViewHolder();
            ZDevInjectUtils.injectView(holder, convertView);
            
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            
       
            // Width and height both come from ZDevDensityUtils.dip2px with 55.0F. They are set once at
            // inflation, and reused cells keep them.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ZDevDensityUtils.dip2px(activity, 55.0F), ZDevDensityUtils.dip2px(activity, 55.0F));
            holder.image.setLayoutParams(param);
            convertView.setTag(holder);
        }else{
            holder = (ConvenienceViewHolder) convertView.getTag();
        }
        BBKConvenience.Data item = (BBKConvenience.Data) this.getItem(position);
        // With an empty URL no load is started, so the reused cell keeps whatever icon it already
        // shows.
        if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
            ZImgLoaders.getInstance(activity).createRequest().setErrorRes(R.drawable.loadingpicz)
                    .setUrl(item.imgUrlFull).setTarget(holder.image).into();
        }
       
        
        holder.name.setText(item.shopTypeName);
        
        return convertView;
    }
    
    private class ConvenienceViewHolder{
        
        @BindID(viewId = R.id.img)
        ImageView image;
        
        @BindID(viewId = R.id.name)
        TextView  name;
    }
}
