/*
 * Shows the user-agreement layout, sets its title in initData and wires the back image to
 * UserAgreeBackListener; agreementView is bound but this class never writes to it.
 */
package com.ralvedex.bbk.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

public class UserAgreeActivity extends ZDevActivity {
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleView;
	@BindID(viewId = R.id.tv_useragree)
	private TextView agreementView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_useragree;
	}

	@Override
	public void initData() {
		titleView.setText("用户协议");
	}

	@Override
	public void initView() {
		backImage.setOnClickListener(new UserAgreeBackListener(this));
	}

}
