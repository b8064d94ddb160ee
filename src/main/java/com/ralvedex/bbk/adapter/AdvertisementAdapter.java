/*
 * Supplies advertisement image rows for an AdapterView from a list of Advertisement.Data, reusing
 * inflated rows through an AdImageViewHolder kept in the row's tag. Each row is one image with a
 * fixed height and horizontal padding, whose picture is requested from the item's full image URL
 * with a placeholder and an error drawable. A new AdClickListener is attached to the row on every
 * bind.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class AdvertisementAdapter extends BaseAdapter
{
    /**
     * Backing list assigned as passed in; getCount and getItem read it on each call, so a position
     * must be below its size.
     */
    private List<Advertisement.Data> items;
    private Context context;
    private ViewGroup.LayoutParams layoutParams;
    
    public AdvertisementAdapter(Context context, List<Advertisement.Data> items)
    {
        this.context = context;
        this.items   = items;
        
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      AdImageViewHolder holder;
      if(convertView == null){
          LayoutInflater inflater=LayoutInflater.from(this.context);
          convertView= inflater.inflate(R.layout.flow_image_item_a, null);
          holder = new AdImageViewHolder();
          holder.image  = (ImageView) convertView.findViewById(R.id.flow_item_Img);
          holder.image.setPadding(10, 0, 10, 0);
          // layoutParams is a single field shared by all rows; each newly inflated row overwrites
          // it with its own image's params before the 300-pixel height is applied.
          layoutParams = holder.image.getLayoutParams();
          layoutParams.height=300;
          holder.image.setLayoutParams(layoutParams);
          convertView.setTag(holder);
      }else{
          holder = (AdImageViewHolder) convertView.getTag();
      }
      
      
      Advertisement.Data advert = (Advertisement.Data) this.getItem(position);
      
      // With an empty URL no request is made, and the image view keeps whatever it already showed.
      if (!ZDevStringUtils.isEmpty(advert.imgUrlFull)) {
          ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
                  .setUrl(advert.imgUrlFull).setTarget(holder.image).into();
      }
      
      convertView.setOnClickListener(new AdClickListener(this));
      
      return convertView;
        
    }
    
   private final  class AdImageViewHolder
    {
        public ImageView image;
    }

}
