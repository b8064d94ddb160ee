/*
 * Screen with a pull-to-refresh list of posts, paged loading and a reply box, marked deprecated.
 * initData builds a progress dialog that cannot be dismissed by touching outside and shows it
 * before NeighborhoodLoadTask starts the first load. Scrolling, pull refresh, reply submit and the
 * post button are each handled by a separate class built with this fragment, which reaches the
 * package-private fields for paging and reply state.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.util.DialogBuildUtils;

@Deprecated
public class NeighborhoodFragment extends ZDevFragment
{

	@BindID(viewId = R.id.head_return)
	private Button headReturn;

	@BindID(viewId = R.id.head_title)
	private TextView headTitle;

	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	@BindID(viewId = R.id.activity_list)
	ZDevListView activityList;

	@BindID(viewId = R.id.hf_et)
	LinearLayout hfEt;

	@BindID(viewId = R.id.huf_etext)
	EditText hufEditText;

	@BindID(viewId = R.id.count)
	TextView countText;

	@BindID(viewId = R.id.commit_btn)
	private Button commitBtn;

	@BindID(viewId = R.id.renqi_btn)
	private TextView renqiBtn;

	@BindID(viewId = R.id.post_btn)
	private TextView postBtn;

	/**
	 * Paging starts at page 1 with 30 items per page; the fields are package-private so the helper
	 * classes in this package can advance them.
	 */
	int pageSize = 30;
	int replyPosition;
	int pageIndex = 1;
	/**
	 * The id and list position of the item being replied to are kept here for the reply submit
	 * handler.
	 */
	String replyTargetId;
	Dialog progressDialog;

	BBKFriends friends = null;

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		loadFriends();
	}

	@Override
	public void initListener()
	{
		activityList.setOnScrollListener(new NeighborhoodScrollListener(this));
		commitBtn.setOnClickListener(new NeighborhoodReplySubmitClick(this));

		postBtn.setOnClickListener(new PostClick(this));
		pullRefreshView.setOnPullRefreshListener(new NeighborhoodRefreshListener(this));
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_circleoffriends;
	}

	CircleOfFriendsAdapter friendAdapter = null;

	/**
	 * The dialog is shown before the task is started, so it is already visible while loading runs.
	 */
	private void loadFriends() {
		progressDialog.show();
		new NeighborhoodLoadTask(this).execute();
	}


}
