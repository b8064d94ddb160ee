/*
 * Shows the logged-in user's name, phone, address and photo, and starts a parcel query for that
 * user. The ZDevActivity base supplies the layout from getLayoutId and fills the @BindID fields.
 * initData fills the header and user block, then starts EmsQueryTask. initView hands this activity
 * to each of the five button listeners. The fields listView, emsNumView, progressBar and ems are
 * package-private, so the task and listener classes in this package can reach them.
 */
package com.ralvedex.bbk.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKEms;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 快递信息
 */
public class EMSActivity extends ZDevActivity {

	@BindID(viewId = R.id.listView)
	ListView listView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.ems_num)
	TextView emsNumView;
	@BindID(viewId = R.id.user_name)
	private TextView userNameView;
	@BindID(viewId = R.id.user_build)
	private TextView userBuildView;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressBar;
	@BindID(viewId = R.id.ems_inquire)
	private Button inquireButton;
	@BindID(viewId = R.id.history_btn)
	private Button historyButton;
	@BindID(viewId = R.id.ems_fajian)
	private Button fajianButton;
	@BindID(viewId = R.id.fajian_btn)
	private Button fajianBtnButton;

	@BindID(viewId = R.id.head_img)
	private ImageView headImage;

	BBKEms ems;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ems;
	}

	@Override
	public void initData() {
		titleView.setText("\u6211\u7684\u5feb\u9012");
		this.loadUserInfo();
		this.loadEms();
	}

	/**
	 * Reads app.loginUser and app.currentHouse with no null checks, so both must be set before
	 * this screen opens.
	 */
	private void loadUserInfo() {
		AppContext app = (AppContext) AppContext.getInstance();
		// A nick name is preferred and the registration name is the fallback; either way the
		// mobile number follows in parentheses, giving text such as "nick(mobile)".
		if (!ZDevStringUtils.isEmpty(app.loginUser.nickName)) {
			userNameView.setText(new StringBuilder(String.valueOf(app.loginUser.nickName)).append("(")
				.append(app.loginUser.mobileNo)
				.append(")")
				.toString());
		} else {
			userNameView.setText(new StringBuilder(String.valueOf(app.loginUser.regUserName)).append("(")
				.append(app.loginUser.mobileNo)
				.append(")")
				.toString());
		}
		// The address joins cell, building, unit and number names with single spaces.
		userBuildView.setText(new StringBuilder(String.valueOf(app.currentHouse.cellName)).append(" ")
			.append(app.currentHouse.buildingName).append(" ").append(app.currentHouse.unitName).append(" ")
			.append(app.currentHouse.numberName).toString());
		// The photo is requested only when its URL is non-empty; one drawable shows while it loads
		// and another if the load fails.
		if (!ZDevStringUtils.isEmpty(app.loginUser.photoFull)) {
			ZImgLoaders.getInstance(this).createRequest().setPlaceholderRes(R.drawable.loadingpic)
				.setErrorRes(R.drawable.loadingpicz).setUrl(app.loginUser.photoFull).setTarget(headImage).into();
		}
	}

	private void loadEms() {
		new EmsQueryTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new EmsCloseListener(this));
		inquireButton.setOnClickListener(new EmsOnlineQueryListener(this));
		historyButton.setOnClickListener(new EmsRecordsListener(this));
		fajianButton.setOnClickListener(new EmsAddClickListener(this));
		fajianBtnButton.setOnClickListener(new EmsHistoryOpenListener(this));
	}

	/**
	 * Appends text to the view in red at an absolute size of 50 pixels, leaving earlier text
	 * unchanged.
	 */
	public void appendColored(TextView tv, String text) {
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
		// Both spans cover the whole string, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps
		// text inserted at either edge from taking the style.
		spanBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(),
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new AbsoluteSizeSpan(50), 0, text.length(),
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.append(spanBuilder);
	}
}
