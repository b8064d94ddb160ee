/*
 * Feeds a post's pictures into a grid, one image cell per entry of imgList. The constructor also
 * copies every full image URL into imageUrls in list order. FriendImageClickListener hands that
 * whole URL list to the viewer along with the tapped cell's position.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKFriends.ImgList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendImageAdapter extends BaseAdapter {
    public List<ImgList> imgList;
    private LayoutInflater inflater;
    Context context;

    /**
     * Parallel to imgList: entry i is the URL of picture i, so a cell's position also indexes this
     * list.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    public FriendImageAdapter(Context context, List<ImgList> imgList) {
        // prepare
        for (ImgList image : imgList) {
            imageUrls.add(image.imgUrlFull);
        }

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.friend_image_item, null);

            holder = new ImageHolder();

            ZDevInjectUtils.injectView(holder, convertView);

            // Set only when the cell is created, because a recycled cell keeps its scale type.
            holder.imageView.setScaleType(ScaleType.CENTER_CROP);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // 获取数据
        ImgList imgBean = (ImgList) getItem(position);
        // Only a non-empty URL is loaded, with "_200" appended, using the same placeholder and
        // error drawables as the post list.
        if (!ZDevStringUtils.isEmpty(imgBean.imgUrlFull)) {

            ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic)
                    .setErrorRes(R.drawable.loadingpicz).setUrl(imgBean.imgUrlFull + "_200")
                    .setTarget(holder.imageView).into();
        }

        // A new listener on every bind captures this cell's current position, so a recycled cell
        // opens the picture it now shows.
        holder.imageView.setOnClickListener(new FriendImageClickListener(this, position));

        return convertView;
    }

    private class ImageHolder {
        @BindID(viewId = R.id.flow_item_Img)
        ImageView imageView;
    }
}
