/*
 * Binds private letters to recycled list rows showing the avatar, sender name, content and send
 * time text. Tapping the avatar opens the sender's details through a LetterDetailClickListener
 * that holds the letter bound to that row. Rows are reused through the view's tag, and every bind
 * rewrites each view and its listener so recycled rows show only the current letter.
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
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.PrivateLetterActivity;
import com.ralvedex.bbk.bean.BBKPrivateLetter.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 私信列表Adapter
 * 
 */
public class PrivateLetterAdapter extends BaseAdapter 
{
	/**
	 * Holds only the row bound most recently, and getView overwrites it on every call.
	 */
	LetterViewHolder holder = null;
	PrivateLetterActivity activity;
	private LayoutInflater inflater;
	public List<ResultsList> items;

	public PrivateLetterAdapter(PrivateLetterActivity activity,List<ResultsList> items) 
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
		// A new row is inflated and injected only when no view can be reused. Otherwise the holder
		// stored in the tag is taken back.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.forum_list_letter, null);
			holder = new LetterViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (LetterViewHolder) convertView.getTag();
		}
		
		holder.position = position;
		
		ResultsList letter = (ResultsList) getItem(position);
		
		//头像异步显示
		if (!ZDevStringUtils.isEmpty(letter.photo)) 
		{
			// "_50" is appended to photo as is. When the check skips loading, the else branch
			// resets the avatar to the default head.
			ZImgLoaders.getInstance(activity).createRequest()
			.setPlaceholderRes(R.drawable.loadingpic)
			.setErrorRes(R.drawable.loadingpicz)
			.setUrl(letter.photo + "_50")
			.setTarget(holder.avatarView)
			.into();
		}
		else
		{
			holder.avatarView.setImageResource(R.drawable.activity_myinformation_headimg);
		}
		// A new listener is made on each bind so the tap opens the letter now shown in this row.
		holder.avatarView.setOnClickListener(new LetterDetailClickListener(this, letter));
		//昵称
		holder.nameView.setText(letter.ruserName);
		//内容
		holder.contentView.setText(letter.content);
		//时间
		holder.timeView.setText(letter.sendTimeStr);
		// timeView shows sendTimeStr as given, with no formatting here.
		return convertView;
	}
	
	private class LetterViewHolder 
	{
		//头像
		@BindID(viewId = R.id.avatar)
		RoundImageView avatarView;
		
		//昵称
		@BindID(viewId = R.id.letter_name)
		TextView nameView;
		
		//内容
		@BindID(viewId =  R.id.content_letter)
		TextView contentView;
		
		//时间
		@BindID(viewId = R.id.letter_time)
		TextView timeView;
		
		int position;
	}
	
	
	/**
	 * Replaces the view's text with text coloured #e37223 and sized 33 pixels over its full
	 * length. Because the spans are EXCLUSIVE_EXCLUSIVE, text appended later stays unstyled.
	 */
	public void setHighlightText(TextView replyTextView, String text) 
	{
		SpannableStringBuilder highlightBuilder = new SpannableStringBuilder(
				text);
		
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e37223"));
		// 设置文字颜色
		highlightBuilder.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置字体大小
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(33);
		highlightBuilder.setSpan(absoluteSizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyTextView.setText(highlightBuilder);
	}

}
