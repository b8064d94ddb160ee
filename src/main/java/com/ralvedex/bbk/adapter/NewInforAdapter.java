/*
 * Supplies rows for a list of news entries. Each row shows an image, the entry's estate name in
 * the title view and a shortened form of its content. Rows reuse a holder kept in the view's tag,
 * whose widgets ZDevInjectUtils fills from @BindID view ids.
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
import com.ralvedex.bbk.bean.NewInfor.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class NewInforAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list need notifyDataSetChanged to
     * show.
     */
    public List<ResultsList> items;

    public NewInforAdapter(Context context, List<ResultsList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = list;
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

        NewsHolder holder = null;

        // A fresh row is inflated and bound once. A recycled row gets its holder from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.inforlist_item_new, null);
            holder = new NewsHolder();

            ZDevInjectUtils.injectView(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (NewsHolder) convertView.getTag();
        }

        ResultsList bean = (ResultsList) getItem(position);

        // 标题
        holder.titleText.setText(bean.estateName);
        // 内容
        holder.contentText.setText(ZDevStringUtils.firstLines(bean.content, 1));

        // Only a non-empty URL starts a request.
        if (!ZDevStringUtils.isEmpty(bean.imgUrlFull)) {

            // Requested at 150 by 150 with "_200" appended to the URL. loadingpic shows while
            // loading, and loadingpicz shows on error.
            ZImgLoaders.getInstance(context).createRequest().setSize(150, 150)
                    .setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
                    .setUrl(bean.imgUrlFull + "_200").setTarget(holder.newsImage).into();
        }

        return convertView;
    }

    class NewsHolder {

        @BindID(viewId = R.id.new_img)
        ImageView newsImage;

        /**
         * Bound to the view with id time_textView, and getView writes the estate name into it.
         */
        @BindID(viewId = R.id.time_textView)
        TextView titleText;

        @BindID(viewId = R.id.content_textView)
        TextView contentText;
    }
}
