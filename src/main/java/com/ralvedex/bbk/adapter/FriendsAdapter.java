/*
 * Binds friend-circle posts to forum_list_item2 rows for the main screen: avatar, name, content,
 * time, category tag, and an image grid whose taps open the image viewer. Rows are recycled
 * through a holder kept in the view tag. Each bind rewrites the row's text and image grid from the
 * post at that position. Unlike the circle adapter, it attaches no like, reply or delete handlers.
 */
package com.ralvedex.bbk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.ralvedex.bbk.fragment.MainFragment;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 朋友圈适配器
 * @name FriendsAdapter
 */

public class FriendsAdapter extends BaseAdapter {
	public List<ResultsList> friends;
	private LayoutInflater inflater;
	/**主界面fragment*/
	MainFragment fragment;

	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	FriendsHolder holder = null;

	@Override
	public int getCount() {
		return 0;
	}
	
	/**
	 * 构造器
	 * @param fragment 主界面
	 * @param friends 朋友圈数据列表
	 */
	public FriendsAdapter(MainFragment fragment, List<ResultsList> friends) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
		this.friends = friends;
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflation and injection of the BindID fields happen only for new rows; recycled rows
		// reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.forum_list_item2, null);
			holder = new FriendsHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendsHolder) convertView.getTag();
		}
		holder.position = position;

		ResultsList item = (ResultsList) this.getItem(position);

		// The avatar is loaded, with "_50" appended to photoFull, only when a photo exists; no
		// fallback image is set otherwise.
		if (!ZDevStringUtils
				.isEmpty(item.photoFull)) {
			ZImgLoaders.getInstance(fragment.getActivity())
					.createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.photoFull + "_50").setTarget(holder.avatarView).into();
		}

		holder.nameView.setText(item.nickName);
		holder.contentView.setText(item.content);
		holder.timeView.setText(ZDevStringUtils.formatTime(item.starttimeStamp));
		holder.tagView.setText("[" + item.typeName + "]");

		// Setting a null adapter clears a recycled row's grid when this post has no images.
		if (item.imgList.size() > 0) {
			holder.imageGrid.setAdapter(new FriendImageAdapter(fragment
					.getActivity(), item.imgList));
		} else {
			holder.imageGrid.setAdapter(null);
		}

		// The listener captures this post, so the viewer gets its URLs even if the row is later
		// rebound.
		holder.imageGrid
				.setOnItemClickListener(new FriendsImageClickListener(this, item));

		return convertView;
	}

	/**
	 * VIEW绑定
	 * @name FriendsHolder
	 */
	private class FriendsHolder {
		/**头像*/
		@BindID(viewId = R.id.avatar)
		RoundImageView avatarView;
		/**昵称*/
		@BindID(viewId = R.id.friends_name)
		TextView nameView;
		/**内容*/
		@BindID(viewId = R.id.committee_content)
		TextView contentView;
		/**时间*/
		@BindID(viewId = R.id.committee_time)
		TextView timeView;
		/**帖子分类*/
		@BindID(viewId = R.id.committee_tag)
		TextView tagView;
		/**赞*/
		@BindID(viewId = R.id.zan_btn)
		Button zanButton;
		/**回复*/
		@BindID(viewId = R.id.hf_btn)
		Button replyButton;
		/**删除*/
		@BindID(viewId = R.id.delete_btn)
		Button deleteButton;
		/**图片*/
		@BindID(viewId = R.id.img_gridview)
		ScrollGridView imageGrid;
		/**内容view*/
		@BindID(viewId = R.id.content)
		LinearLayout contentLayout;
		/**回复*/
		@BindID(viewId = R.id.hf_et)
		private LinearLayout replyLayout;
		/**回复输入框*/
		@BindID(viewId = R.id.huf_etext)
		private EditText replyEditText;
		/**评论*/
		@BindID(viewId = R.id.commit_btn)
		private Button commitButton;
		/**回复容器*/
		@BindID(viewId = R.id.lin_huifu)
		LinearLayout replyContainer;

		/**状态*/
		boolean liked;
		/**view坐标*/
		int position;
	}
}
