/*
 * Supplies the rows of a post list: each row shows the poster's avatar, name, post text, formatted
 * time and a nested grid of the post's pictures. Row views are reused through a holder kept in the
 * view's tag, whose widgets ZDevInjectUtils fills from the @BindID view ids. Each bind gives the
 * grid a new FriendImageAdapter built from the current post's imgList, so the grid follows
 * whichever post the row now shows.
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
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ForumListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so whoever changes this list must call notifyDataSetChanged
     * for the view to follow.
     */
    public List<ResultsList> items;

    private Context context;
    private LayoutInflater inflater;

    /**
     * A field rather than a local, so it holds the holder of whichever row getView bound last.
     */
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
        // Only a fresh row inflates the layout and binds widgets. A recycled row gets its holder
        // back from the tag set below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.new_forum_list_item, null);

            holder = new ForumHolder();
            // 注入控件
            ZDevInjectUtils.injectView(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ForumHolder) convertView.getTag();
        }

        ResultsList bean = (ResultsList) getItem(position);

        // 头像
        if (!ZDevStringUtils.isEmpty(bean.photoFull)) {
            // The address gets "_200" appended before loading. loadingpic shows while loading, and
            // loadingpicz shows on error.
            ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic)
                    .setErrorRes(R.drawable.loadingpicz).setUrl(bean.photoFull + "_200")
                    .setTarget(holder.avatarView).into();
        } else {
            // Set explicitly so a recycled row does not keep the previous post's avatar.
            holder.avatarView.setImageResource(R.drawable.activity_myinformation_headimg);
        }

        // 内容
        holder.contentText.setText(bean.content);
        // 姓名
        holder.nameText.setText(bean.nickName);
        // 时间
        if (!ZDevStringUtils.isEmpty(bean.starttimeStamp)) {
            holder.timeText.setText(ZDevStringUtils.formatTime(bean.starttimeStamp));
        } else {
            // Cleared so a recycled row does not show the previous post's time.
            holder.timeText.setText("");
        }

        // imgList must not be null. An empty list sets a null adapter, which removes the pictures
        // a recycled row showed before.
        if (bean.imgList.size() > 0) {
            holder.imageGrid.setAdapter(new FriendImageAdapter(context, bean.imgList));
        } else {
            holder.imageGrid.setAdapter(null);
        }


        return convertView;
    }

    private class ForumHolder {

        @BindID(viewId = R.id.committee_content)
        TextView contentText;

        @BindID(viewId = R.id.avatar)
        ImageView avatarView;

        @BindID(viewId = R.id.friends_name)
        TextView nameText;

        @BindID(viewId = R.id.committee_time)
        TextView timeText;

        @BindID(viewId = R.id.committee_tag)
        TextView tagText;

        @BindID(viewId = R.id.img_gridview)
        ScrollGridView imageGrid;

    }
}
