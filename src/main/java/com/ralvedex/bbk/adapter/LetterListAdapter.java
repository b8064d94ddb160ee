/*
 * Lists private letters for PrivateLetter_DetailedActivity; each row shows an avatar, the sender
 * name, the content and the send time. getView reuses rows through an injected holder. It loads
 * the avatar from the letter's photo URL with "_50" appended, or falls back to a default head
 * image. setHighlightedText is a separate helper that colors and resizes a whole string in a
 * TextView; getView does not call it.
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
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.PrivateLetter_DetailedActivity;
import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class LetterListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds the holder of the most recently bound row and is reassigned on every getView call. It
	 * is only working storage for that method.
	 */
	LetterViewHolder viewHolder = null;
	public List<BBKPrivateLetter.ResultsList> letters;
	/**
	 * Used both as the inflater's context and as the context for image requests.
	 */
	private PrivateLetter_DetailedActivity activity;

	public LetterListAdapter(PrivateLetter_DetailedActivity activity,
			List<BBKPrivateLetter.ResultsList> letters) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.letters = letters;
	}

	@Override
	public int getCount() {
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.forum_list_letter2, null);
			viewHolder = new LetterViewHolder();

			ZDevInjectUtils.injectView(viewHolder, convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LetterViewHolder) convertView.getTag();
		}
		viewHolder.position = position;
		BBKPrivateLetter.ResultsList letter = (BBKPrivateLetter.ResultsList) getItem(position);
		// When there is no photo URL, the default head image is set explicitly, so a reused row
		// never keeps another sender's avatar.
		if (!ZDevStringUtils.isEmpty(letter.photo)) {
			ZImgLoaders.getInstance(activity).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(letter.photo + "_50").setTarget(viewHolder.avatarView).into();
		} else {
			viewHolder.avatarView
					.setImageResource(R.drawable.activity_myinformation_headimg);
		}

		viewHolder.nameView.setText(letter.ruserName);

		viewHolder.contentView.setText(letter.content);

		viewHolder.timeView.setText(letter.sendTimeStr);

		return convertView;
	}

	/**
	 * Colors the whole text #e37223 and sets it to 33 pixels. Both spans run from 0 to the text
	 * length, and SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either end does not take
	 * the style.
	 */
	public void setHighlightedText(TextView tv, String textToHighlight) {
		SpannableStringBuilder spanStr = new SpannableStringBuilder(
				textToHighlight);
		spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#e37223")),
				0, textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new AbsoluteSizeSpan(33), 0, textToHighlight.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spanStr);

	}

	private class LetterViewHolder {

		@BindID(viewId = R.id.avatar)
		RoundImageView avatarView;
		@BindID(viewId = R.id.letter_name)
		TextView nameView;
		@BindID(viewId = R.id.letter_time)
		TextView timeView;
		@BindID(viewId = R.id.content_letter)
		TextView contentView;

		int position;
	}
}
