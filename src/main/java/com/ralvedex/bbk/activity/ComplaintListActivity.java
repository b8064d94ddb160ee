/*
 * Lists the user's own complaints with paging. initData fills the header with the user's name,
 * phone, address and avatar, then shows a progress dialog that touches outside it do not dismiss
 * and starts ComplaintListLoader. Load-more on the list, pull-to-refresh, item clicks and the back
 * button are each delegated to a listener class bound to this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.SuitListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKSuit;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 投诉列表 <br>
 * 
 * @ClassName: ComplaintListActivity
 */
@SuppressWarnings("deprecation")
public class ComplaintListActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button returnBtn;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.user_name)
	private TextView userNameView;
	@BindID(viewId = R.id.head_img)
	private ImageView headImage;
	@BindID(viewId = R.id.user_add)
	private TextView userAddressView;
	@BindID(viewId = R.id.repairs_list)
	ZDevListView listView;
	BBKSuit suits;
	BBKSuit nextSuits;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	@BindID(viewId = R.id.title_text)
	private TextView listTitleView;
	Dialog progressDialog;
	int pageSize = 20;
	int pageIndex = 1;
	SuitListAdapter adapter = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_repairslist;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在加载...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		titleView.setText("投诉建议");
		listTitleView.setText("我的投诉建议");
		loadUserInfo();
		loadList();
	}

	private void loadUserInfo() {
		AppContext app = (AppContext) AppContext.getInstance();
		// The header shows the registered user name with the mobile number in brackets, as
		// "name(number)". The address line gives the cell, building and room names separated by
		// spaces, without the unit name.
		userNameView.setText(app.loginUser.regUserName + "(" + app.loginUser.mobileNo + ")");
		userAddressView.setText(app.currentHouse.cellName + " " + app.currentHouse.buildingName + " " + app.currentHouse.numberName);
		// The avatar is requested only when a photo address exists, with placeholder and error
		// drawables for loading and failure.
		if (!ZDevStringUtils.isEmpty(app.loginUser.photoFull)) {
			ZImgLoaders.getInstance(this).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(app.loginUser.photoFull + "_200").setTarget(headImage).into();
		}
	}

	private void loadList() {
		// The dialog is shown before the loader starts, so it is visible for the whole first load.
		progressDialog.show();
		new ComplaintListLoader(this).execute();
	}

	@Override
	public void initView() {
		returnBtn.setOnClickListener(new ComplaintListCloseListener(this));
		listView.setOnLoadMoreListener(new ComplaintListLoadMoreListener(this));
		refreshView.setOnPullRefreshListener(new ComplaintListRefreshListener(this));
		listView.setOnItemClickListener(new ComplaintListItemClickListener(this));
	}
}
