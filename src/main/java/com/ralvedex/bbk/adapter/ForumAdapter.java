/*
 * Binds each forum topic to a recycled list row: avatar, name, text, like button, time, topic tag,
 * image grid, replies, and a reply and delete button. Each bind stores the row index in the
 * holder, tags the buttons with that holder and attaches new listener objects. The listeners and
 * the tasks they start then reach back into this adapter's items and activity, indexed by
 * holder.position, to change the data and the row.
 */
package com.ralvedex.bbk.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.PopularityFriendsActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 帖子列表Adapter
 * 
 */
public class ForumAdapter extends BaseAdapter 
{
	/**
	 * Holds only the row bound most recently; listeners take their holder from the clicked view's
	 * tag instead.
	 */
	ForumViewHolder holder = null;
	PopularityFriendsActivity activity;
	private LayoutInflater inflater;
	/**
	 * Shared with the listeners and tasks, which read and change entries by row index; DeleteTask
	 * removes entries from it.
	 */
	public List<ResultsList> items;

	public ForumAdapter(PopularityFriendsActivity activity,List<ResultsList> items) 
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
		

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
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.forum_list_item, null);
			holder = new ForumViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ForumViewHolder) convertView.getTag();
		}
		
		// Set on every bind because a recycled view keeps the index of the row it showed before,
		// and the listeners look rows up by it.
		holder.position = position;
		
		ResultsList topic = (ResultsList) getItem(position);
		
		//头像异步显示
		if (!ZDevStringUtils.isEmpty(topic.photoFull)) 
		{
			// Loads the "_50" variant of photoFull. The else branch puts back the default head so
			// a recycled row does not show another user's avatar.
			ZImgLoaders.getInstance(activity).createRequest()
			.setPlaceholderRes(R.drawable.loadingpic)
			.setErrorRes(R.drawable.loadingpicz)
			.setUrl(topic.photoFull + "_50")
			.setTarget(holder.avatarView)
			.into();
		}
		else
		{
			holder.avatarView.setImageResource(R.drawable.activity_myinformation_headimg);
		}
		
		//昵称
		holder.nameView.setText(topic.nickName);
		
		//内容
		holder.contentView.setText(topic.content);
		
		//赞
		holder.likeButton.setText("赞(" + topic.heartCount + ")");
		// The button is first reset to the not-liked look because the view may be recycled.
		// isHeart "0" then switches it to the liked look and sets isLiked, which
		// ForumLikeClickListener reads to choose the next request.
		holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_friend_zan, 0, 0, 0);
		holder.likeButton.setTextColor(convertView.getResources().getColor(R.color.main_head_text));
		holder.isLiked = false;
		if (topic.isHeart.equals("0"))
		{
			holder.isLiked = true;
			holder.likeButton.setTextColor(convertView.getResources().getColor(R.color.main_head));
			holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
		}
		holder.likeButton.setTag(holder);
		holder.likeButton.setOnClickListener(new ForumLikeClickListener(this));
		
		//时间
		holder.timeView.setText(ZDevStringUtils.formatTime(topic.starttimeStamp));
		
		//话题
		holder.tagView.setText("[" + topic.typeName + "]");
		
		//图片
		if (topic.imgList != null && topic.imgList.size() > 0) 
		{
			// With no images the grid's adapter is cleared, so a recycled grid does not show
			// another topic's pictures.
			holder.imageGrid.setAdapter(new FriendImageAdapter(activity, topic.imgList));
		}
		else
		{
			holder.imageGrid.setAdapter(null);
		}
		
		//回复
		holder.replyLayout.removeAllViews();
		//显示回复内容
		if(topic.replyList.size() > 0)
		{
			
			for (int i = 0; i < topic.replyList.size(); i++) 
			{
				TextView replyTextView = new TextView(activity);
				setHighlightText(replyTextView, topic.replyList.get(i).nickName + ":");
				replyTextView.append(topic.replyList.get(i).replyContent);
				replyTextView.setTextSize(14);
				holder.replyLayout.addView(replyTextView);
			}
		}
		
		// The listener captures this row's topic object, so a tap opens the images of the topic
		// bound at this moment.
		holder.imageGrid.setOnItemClickListener(new ForumImageClickListener(this, topic, position));
		
		//回复按钮事件
		holder.replyButton.setTag(holder);
		holder.replyButton.setOnClickListener(new ForumReplyClickListener(this));
		
		AppContext appContext = (AppContext)AppContext.getInstance();
		
		//删除按钮
		if (!topic.regUserId.equals(appContext.loginUser.regUserId)) 
		{
			holder.deleteButton.setVisibility(View.GONE);
		}
		else 
		{
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		holder.deleteButton.setTag(holder);
		holder.deleteButton.setOnClickListener(new ForumDeleteClickListener(this));
		return convertView;
	}
	
	class ForumViewHolder 
	{
		//头像
		@BindID(viewId = R.id.avatar)
		RoundImageView avatarView;
		
		//昵称
		@BindID(viewId = R.id.friends_name)
		TextView nameView;
		
		//内容
		@BindID(viewId =  R.id.committee_content)
		TextView contentView;
		
		//赞
		@BindID(viewId = R.id.zan_btn)
		Button likeButton;
		
		//时间
		@BindID(viewId = R.id.committee_time)
		TextView timeView;
		
		@BindID(viewId = R.id.content)
		LinearLayout contentLayout;
		
		//话题
		@BindID(viewId = R.id.committee_tag)
		TextView tagView;
		
		//回复
		@BindID(viewId = R.id.lin_huifu)
		LinearLayout replyLayout;
		
		//图片Grid
		@BindID(viewId = R.id.img_gridview)
		ScrollGridView imageGrid;
		
		int position;
		boolean isLiked;
		// 回复按钮
		@BindID(viewId = R.id.hf_btn)
		Button replyButton;
		
		// 删除按钮
		@BindID(viewId = R.id.delete_btn)
		Button deleteButton;
		
		private ForumViewHolder() {}
	}
	
	
	
	/**
	 * Replaces the view's text with text coloured #EC7721 and sized 30 pixels over its full
	 * length. Because the spans are EXCLUSIVE_EXCLUSIVE, text that getView appends afterwards
	 * stays unstyled.
	 */
	public void setHighlightText(TextView replyTextView, String text) 
	{
		SpannableStringBuilder highlightBuilder = new SpannableStringBuilder(
				text);
		
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EC7721"));
		// 设置文字颜色
		highlightBuilder.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置字体大小
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30);
		highlightBuilder.setSpan(absoluteSizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyTextView.setText(highlightBuilder);
	}
	

}
