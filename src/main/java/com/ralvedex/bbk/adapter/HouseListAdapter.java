/*
 * Lists houses from a ResultsList list, each row showing an image, a title, a summary built from
 * area, price and content, and a phone line. The phone text view carries its own row holder as tag
 * and gets a HouseCallClickListener, which maps the tap back to a position and calls callPhone.
 * holder.position is rewritten on every bind, so a recycled row points at its current item.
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
import com.ralvedex.bbk.bean.BBKHoust.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class HouseListAdapter  extends BaseAdapter{
    private LayoutInflater inflater;
    Context context;
    
    /**
     * Public so HouseCallClickListener can look up the tapped house by position.
     */
    public List<ResultsList> houses;
    public HouseListAdapter(Context context,List<ResultsList> houses)
    {
        this.inflater  = LayoutInflater.from(context);
        this.houses    = houses;
        this.context   = context;
    }
    
    @Override
    public int getCount()
    {
        return houses.size();
    }

    @Override
    public Object getItem(int position)
    {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HouseViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.houslist_item, null);
            holder      = new HouseViewHolder();
            ZDevInjectUtils.injectView(holder, convertView);
            convertView.setTag(holder);
        }else{
            holder = (HouseViewHolder) convertView.getTag();
        }
        // Updated on every bind because the click handler resolves the house from it; a recycled
        // row would otherwise dial the previous item's number.
        holder.position = position;
        ResultsList result = (ResultsList) getItem(position);
        
        // The URL gets a "_200" suffix; without a URL the placeholder is set, so a recycled row
        // does not keep an old picture.
        if (!ZDevStringUtils.isEmpty(result.imgUrlFull)) {
            ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
            .setUrl(result.imgUrlFull + "_200").setTarget(holder.image).into();
        } else {
            holder.image.setImageResource(R.drawable.loadingpic);
        }
        
        // Cleared first so that rows whose content is empty show no text left over from a recycled
        // row.
        holder.content.setText("");
        
        holder.title.setText(result.title);
        // Area, price and unit go into the summary only when content is non-empty; otherwise the
        // summary stays blank.
        if(!ZDevStringUtils.isEmpty(result.content)){
            holder.content.setText(result.area +"平方  评估价格" + result.price+result.priceUnitName);
            holder.content.append("\n"+ result.content);
        }
        holder.phone.setText("电话："+result.phone);
        holder.phone.setTag(holder);
        holder.phone.setOnClickListener(new HouseCallClickListener(this));
        
        return convertView;
    }
    
    /**
     * Asks for confirmation before dialing. The confirm button hands the number to
     * CallPhoneConfirmListener.
     */
    public void callPhone(String phone){
        new DialogBuildUtils(context, DialogStyle.HintBtnDialog)
        .setTitle("提示:").setMessage("是否拨打:"+phone)
        .setYesButton("拨打", new com.ralvedex.bbk.activity.CallPhoneConfirmListener(context, phone))
        .setNoButton("取消", null).getDialog().show();
    }
    
    
    class HouseViewHolder{
        @BindID(viewId = R.id.image_v)
        ImageView image; 
        @BindID(viewId = R.id.title_tv)
        TextView title;
        @BindID(viewId = R.id.conten_tv)
        TextView content;
        @BindID(viewId = R.id.phone_tv)
        TextView phone;
        
        int position;
        
        private HouseViewHolder() {}
    }
}
