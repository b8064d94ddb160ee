/*
 * Binds friend-circle posts to forum_list_item rows and connects each row's like, reply, delete,
 * image and avatar controls to listener classes in this package. getView reuses recycled rows
 * through a holder kept in the view tag and records the row index in holder.position. It then
 * resets every piece of row state before filling it, because a recycled row still shows the
 * previous post. The listeners get the holder back from button tags and read or change the shared
 * friends list by that index, so the list and holder.position must stay aligned.
 */
package com.ralvedex.bbk.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.ralvedex.bbk.fragment.CircleOfFriendsFragment;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 界面适配器(有点赞/回复)
 * 
 * @name CircleFriendsAdapter
 */

public class CircleFriendsAdapter extends BaseAdapter {
	/**
	 * Shared with the listeners and executors, which look posts up by row index and change isHeart
	 * and heartCount in place.
	 */
	public List<ResultsList> friends;
	private LayoutInflater inflater;
	/**圈子fragment*/
	CircleOfFriendsFragment fragment;

	/**
	 * Holds whichever holder getView bound last; each call reassigns it before using it.
	 */
	CircleFriendsHolder holder = null;

	/**
	 * 构造器
	 * @param fragment 圈子fragment
	 * @param friends 朋友圈数据列表
	 */
	public CircleFriendsAdapter(CircleOfFriendsFragment fragment, List<ResultsList> friends) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends.size();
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

		// A new row is inflated and its BindID fields are injected only when there is no recycled
		// view; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.forum_list_item, null);
			holder = new CircleFriendsHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CircleFriendsHolder) convertView.getTag();
		}
		// Set before any listener is attached, because the click handlers use this index to find
		// the post in friends.
		holder.position = position;

		ResultsList item = (ResultsList) this.getItem(position);

		Log.d("devuser", "图片url:" + item.photoFull);
		// Remote avatars are requested with "_50" appended to photoFull; an empty value falls back
		// to the bundled demo avatar.
		if (!ZDevStringUtils.isEmpty(item.photoFull)) {
			ZImgLoaders.getInstance(fragment.getActivity())
					.createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.photoFull + "_50").setTarget(holder.avatarView).into();
		} else {
			holder.avatarView.setImageResource(R.drawable.avatar_demo);
		}

		holder.nameView.setText(item.nickName);

		holder.contentView.setText(item.content);

		// The like button is first reset to the unliked look and then switched when isHeart is
		// "0", so a recycled row never keeps another post's styling.
		holder.zanButton.setText("赞(" + item.heartCount + ")");
		// 设置赞默认资源
		holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.activity_friend_zan, 0, 0, 0);
		// 设置赞默认字体颜色
		holder.zanButton.setTextColor(convertView.getResources().getColor(R.color.zan_after_text));
		holder.liked = false;
		if (item.isHeart.equals("0")) {
			holder.liked = true;
			// 设置我的点赞字体颜色
			holder.zanButton.setTextColor(convertView.getResources().getColor(R.color.main_head));
			holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.friend_zan_mis, 0, 0, 0);
		}
		holder.zanButton.setTag(holder);
		// A new listener is attached on every bind; it finds its row through the button tag, not
		// through a captured position.
		holder.zanButton.setOnClickListener(new ZanClickListener2(this));

		holder.timeView.setText(ZDevStringUtils.formatTime(item.starttimeStamp));

		holder.tagView.setText("[" + item.typeName + "]");

		// Clearing the grid adapter stops a recycled row from showing the previous post's images.
		if (item.imgList.size() > 0) {
			holder.imageGrid.setAdapter(new FriendImageAdapter(fragment
					.getActivity(), item.imgList));
		} else {
			holder.imageGrid.setAdapter(null);
		}

		// 移除回复节点内容
		holder.replyContainer.removeAllViews();
		// 添加回复内容
		if (item.replyList != null && item.replyList.size() > 0) {
			for (int i = 0; i < item.replyList.size(); i++) {
				TextView title = new TextView(fragment.getActivity());

				setBlueText(title, item.replyList.get(i).nickName + ":");
				title.append(item.replyList.get(i).replyContent);
				// Sets the base size to 14sp; the 33px span from setBlueText still overrides it
				// for the nickname part.
				title.setTextSize(14);
				holder.replyContainer.addView(title);
			}
		}

		holder.imageGrid
				.setOnItemClickListener(new CircleImageClickListener(this, item));

		holder.replyButton.setTag(holder);
		holder.replyButton.setOnClickListener(new ReplyClickListener2(this));

		AppContext appContext = (AppContext) AppContext.getInstance();
		// Delete is shown only on posts whose regUserId matches the logged-in user's.
		if (!item.regUserId.equals(appContext.loginUser.regUserId)) {
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		holder.deleteButton.setTag(holder);
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		holder.avatarView.setOnClickListener(new PrivateLetterClickListener2(this, item));

		return convertView;
	}

	/**
	 * 设置蓝色的tv_name文字
	 */
	public void setBlueText(TextView view, String text) {
		// Colours the whole text #4b9adc and sizes it at 33 pixels. EXCLUSIVE_EXCLUSIVE means that
		// characters appended later, such as the reply body, get neither span. The text must not
		// be empty, because SpannableStringBuilder rejects zero-length exclusive spans; callers
		// here always pass a nickname plus ':'.
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(
				new ForegroundColorSpan(Color.parseColor("#4b9adc")),
				// 设置指定位置的文字颜色
				0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(33), 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		view.setText(style);
	}

	/**
	 * VIEW绑定
	 * @name CircleFriendsHolder
	 */
	class CircleFriendsHolder {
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

		/**
		 * Only the enclosing adapter creates holders; listeners get them back from view tags, and
		 * injectView fills the BindID fields from the inflated row.
		 */
		private CircleFriendsHolder() {}
	}
}
