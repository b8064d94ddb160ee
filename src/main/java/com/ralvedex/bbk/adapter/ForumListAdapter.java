package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ForumListAdapter extends BaseAdapter {
    public List<ResultsList> items;

    private Context context;
    private LayoutInflater inflater;

    ForumHolder holder = null;

    public ForumListAdapter(Context context, List<ResultsList> list) {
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
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.new_forum_list_item, null);

            holder = new ForumHolder();
            // 注入控件
            ZDevInjectUtils.a(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ForumHolder) convertView.getTag();
        }

        ResultsList bean = (ResultsList) getItem(position);

        // 头像
        if (!ZDevStringUtils.b(bean.photoFull)) {
            ZImgLoaders.a(context).a().c(R.drawable.loadingpic)
                    .d(R.drawable.loadingpicz).b(bean.photoFull + "_200")
                    .a(holder.avatarView).i();
        }

        // 内容
        holder.contentText.setText(bean.content);
        // 姓名
        holder.nameText.setText(bean.nickName);
        // 时间
        if (!ZDevStringUtils.b(bean.starttimeStamp)) {
            holder.timeText.setText(ZDevStringUtils.i(bean.starttimeStamp));
        }

        if (bean.imgList.size() > 0) {
            holder.imageGrid.setAdapter(new FriendImageAdapter(context, bean.imgList));
        } else {
            holder.imageGrid.setAdapter(null);
        }


        return convertView;
    }

    private class ForumHolder {

        @BindID(a = R.id.committee_content)
        TextView contentText;

        @BindID(a = R.id.avatar)
        ImageView avatarView;

        @BindID(a = R.id.friends_name)
        TextView nameText;

        @BindID(a = R.id.committee_time)
        TextView timeText;

        @BindID(a = R.id.committee_tag)
        TextView tagText;

        @BindID(a = R.id.img_gridview)
        ScrollGridView imageGrid;

    }
}
