/*
 * Binds a list of posts to recycled rows, each showing an avatar, name, text, time, tag, images,
 * replies and a heart button with its count. getView stores a ViewHolder in the row's tag and also
 * on each button. The heart, reply and delete listeners read holder.position back from the clicked
 * view and reach items through the adapter. Heart clicks change the holder's liked flag and the
 * item's isHeart and heartCount fields before the server calls run, so later getView calls redraw
 * from those fields.
 */
package com.ralvedex.bbk.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.CircleOfFriendsActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class CircleOfFriendsAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 得到一个LayoutInfalter对象用来导入布局
	/**
	 * Public and shared with the listeners and tasks, which read, edit and remove entries by index
	 * and then rely on notifyDataSetChanged to redraw.
	 */
	public List<ResultsList> items;
	CircleOfFriendsActivity activity;
	
	public CircleOfFriendsAdapter(CircleOfFriendsActivity activity,
			List<ResultsList> items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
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

	/**
	 * A field rather than a local, so it holds whichever holder getView bound last. The listeners
	 * do not use it; each takes its holder from the clicked view's tag.
	 */
	ViewHolder holder = null;

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.forum_list_item, null);
			holder = new ViewHolder();
			// Fills the holder's @BindID fields from the inflated row, once per new view. Recycled
			// views reuse the tagged holder.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Refreshed on every bind because a recycled row may now show another post. Listeners and
		// tasks index items with this value.
		holder.position = position;
		ResultsList listItem = (ResultsList) getItem(position);
		System.out.println("中将时间"+listItem.photoFull);
		// Loads the avatar from photoFull with "_50" appended. An empty photoFull falls back to
		// the default head image instead of keeping a recycled row's old picture.
		if (!ZDevStringUtils.isEmpty(listItem.photoFull)) {
			ZImgLoaders.getInstance(activity).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(listItem.photoFull + "_50").setTarget(holder.avatarView).into();
		}else {
			holder.avatarView.setImageResource(R.drawable.activity_myinformation_headimg);
		}

		holder.nameView.setText(listItem.nickName);
		holder.contentView.setText(listItem.content);
		
		// Every row is first reset to the look used when isHeart is not "0", with liked false,
		// since a recycled row may still carry the other state.
		holder.zanButton.setText("赞("+listItem.heartCount+")");
		holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_friend_zan, 0, 0, 0);
		holder.zanButton.setTextColor(convertView.getResources().getColor(R.color.zan_after_text));
		holder.liked = false;
		// An isHeart of "0" sets liked to true and shows the friend_zan_mis drawable, and
		// ZanClickListener branches on that flag. Calling equals on isHeart means it must not be
		// null.
		if (listItem.isHeart.equals("0")) {
			holder.liked = true;
			holder.zanButton.setTextColor(convertView.getResources().getColor(R.color.main_head));
			holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
		}
		holder.zanButton.setTag(holder);
		// A new listener is created on each bind. It holds only the adapter, so all row state
		// comes from the tag.
		holder.zanButton.setOnClickListener(new ZanClickListener(this));
		
		holder.timeView.setText(ZDevStringUtils.formatTimestamp(listItem.starttimeStamp));
		holder.tagView.setText("[" + listItem.typeName + "]");
	
		// 检测帖子是否存在图片，如存在则添加进表格视图
		if (listItem.imgList.size() > 0) {
			// Posts without images clear the grid's adapter so a recycled row shows none of the
			// previous post's pictures. imgList must not be null.
			holder.imageGrid.setAdapter(new FriendImageAdapter(activity,
					listItem.imgList));
		} else {
			holder.imageGrid.setAdapter(null);
		}

		// Reply views are rebuilt from scratch on each bind; without this step, replies would pile
		// up on recycled rows.
		holder.repliesLayout.removeAllViews();
		// 添加回复到集合里
		if (listItem.replyList != null && listItem.replyList.size() > 0) {
			for (int i = 0; i < listItem.replyList.size(); i++) {
				TextView textview = new TextView(activity);
				// Only the "nickname:" prefix gets the color and size spans. Text appended after
				// it lies outside the exclusive-exclusive spans and keeps the TextView's 14sp
				// size.
				setReplyText(textview,
						listItem.replyList.get(i).nickName + ":");
				textview.append(listItem.replyList.get(i).replyContent);
				textview.setTextSize(14);
				holder.repliesLayout.addView(textview);
			}
		}
		
		// This listener receives the item itself, not an index, so it uses the post that was bound
		// at that moment.
		holder.imageGrid.setOnItemClickListener(new PicItemClickListener(this, listItem));
		holder.replyButton.setTag(holder);
		holder.replyButton.setOnClickListener(new ReplyClickListener(this));
		
		AppContext appContext = (AppContext) AppContext.getInstance();
		// The delete button shows only on the logged-in user's own posts, matched by regUserId.
		// The explicit VISIBLE branch undoes a GONE left over on a recycled row.
		if (!listItem.regUserId.equals(appContext.loginUser.regUserId)) {
			holder.deleteButton.setVisibility(View.GONE);
		}else {
			holder.deleteButton.setVisibility(View.VISIBLE);
			
		}
		holder.deleteButton.setTag(holder);
		holder.deleteButton.setOnClickListener(new DeleteTopicClickListener(this));
		
		holder.avatarView.setOnClickListener(new PrivateLetterClickListener(this, listItem));
		
		return convertView;
	}

	/**
	 * Sets reply to content coloured with one fixed colour and sized with AbsoluteSizeSpan(33),
	 * which is in pixels. Both spans cover the whole string.
	 */
	public void setReplyText(TextView reply, String content) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// 回复人的昵称的颜色
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				Color.parseColor("#4b9adc"));

		// 设置指定位置文字的颜色
		builder.setSpan(colorSpan, 0, content.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan span = new AbsoluteSizeSpan(33);
		builder.setSpan(span, 0, content.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		reply.setText(builder);
	}
	
	@SuppressWarnings("unused")
	class ViewHolder{
		@BindID(viewId = R.id.avatar)
		RoundImageView avatarView;
		@BindID(viewId = R.id.friends_name)
		TextView nameView;
		@BindID(viewId = R.id.committee_time)
		TextView timeView;
		@BindID(viewId = R.id.committee_content)
		TextView contentView;
		@BindID(viewId = R.id.committee_tag)
		TextView tagView;
		@BindID(viewId = R.id.zan_btn)
		Button zanButton;

		@BindID(viewId = R.id.hf_btn)
		Button replyButton;
		
		@BindID(viewId = R.id.delete_btn)
		Button deleteButton;
		
		@BindID(viewId = R.id.img_gridview)
		ScrollGridView imageGrid;
		@BindID(viewId = R.id.hf_et)
		private LinearLayout replyInputLayout;
		@BindID(viewId = R.id.huf_etext)
		private EditText replyEditText;
		@BindID(viewId = R.id.commit_btn)
		private Button commitButton;
		@BindID(viewId = R.id.lin_huifu)
		LinearLayout repliesLayout;
		@BindID(viewId = R.id.content)
		LinearLayout contentLayout;
		
		/**
		 * Toggled by ZanClickListener, reset by getView and restored by the tasks' rollback. It is
		 * true when the row shows the isHeart "0" look.
		 */
		boolean liked;
		/**
		 * Adapter index of the post this row currently shows, updated on each bind.
		 */
		int position;
	}
}
