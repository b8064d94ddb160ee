/*
 * Shows the neighbourhood post list with pull-to-refresh, load-more paging and an inline reply
 * box. Loading happens in onStart rather than initViews, so CircleLoadTask runs again each time
 * the fragment starts, with a freshly built progress dialog. The paging state (pageSize 50,
 * pageIndex and refreshPage both starting at 1), the loaded friends data and the adapter are
 * package-private and shared with the same-package task and listeners that receive this fragment.
 * showReplyInput records which row and topic a reply targets and opens the input with the
 * keyboard.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleFriendsAdapter;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 邻里圈
 */
public class CircleOfFriendsFragment extends ZDevFragment {
	/**
	 * 返回图标
	 */
	@BindID(viewId = R.id.actionbar_left)
	private ImageView actionBarLeftIcon;
	/**
	 * 设置图标
	 */
	@BindID(viewId = R.id.actionbar_right)
	private ImageView actionBarRightIcon;
	/**
	 * 邻里圈文字
	 */
	@BindID(viewId = R.id.actionbar_title)
	private TextView actionBarTitle;
	/**
	 * 刷新数据
	 */
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	/**
	 * 邻里圈列表
	 */
	@BindID(viewId = R.id.activity_list)
	ZDevListView activityList;
	/**
	 * 回复输入区域
	 */
	@BindID(viewId = R.id.hf_et)
	LinearLayout replyInputLayout;
	/**
	 * 回复 输入文本
	 */
	@BindID(viewId = R.id.huf_etext)
	EditText replyEditText;
	/**
	 * 回复字数统计
	 */
	@BindID(viewId = R.id.count)
	TextView countText;
	/**
	 * 回复 提交按钮
	 */
	@BindID(viewId = R.id.commit_btn)
	private Button commitBtn;
	/**
	 * 记录点击回复时,列表信息索引position
	 */
	int replyPosition;
	/**
	 * 记录点击回复信息的topicId
	 */
	String replyTargetId;
	/**
	 * 最热按钮
	 */
	@BindID(viewId = R.id.renqi_btn)
	private TextView popularityBtn;
	/**
	 * 按发布时间排序
	 */
	@BindID(viewId = R.id.post_btn)
	private TextView postBtn;
	/**
	 * 提示
	 */
	private Dialog progressDialog;

	/**
	 * 列表条目数
	 */
	int pageSize = 50;
	/**
	 * 页码
	 */
	int pageIndex = 1;
	/**
	 * 邻里圈信息
	 */
	BBKFriends friends = null;
	/**
	 * 邻里圈适配器
	 */
	CircleFriendsAdapter adapter = null;
	/**
	 * 第一页,刷新数据
	 */
	int refreshPage = 1;

	/**
	 * 第一个函数，必须实现
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_circleoffriends;
	}

	@Override
	public void initViews() {

	}

	/**
	 * Runs on every start, so the list reloads each time the fragment becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		// The dialog is rebuilt on every start, replacing the earlier instance, and outside
		// touches can't dismiss it.
		progressDialog.setCanceledOnTouchOutside(false);
		// 每次启动到此,都刷新数据
		loadFriends();

	}

	/**
	 * 刷新邻里圈(刷新列表)数据
	 */
	private void loadFriends() {
		new CircleLoadTask(this).execute();
	}

	/**
	 * 第二个函数，可空
	 */
	@Override
	public void setListeners() {
		// 隐藏返回图标,左上角没有返回图标
		actionBarLeftIcon.setVisibility(View.GONE);
		// Both action-bar icons are hidden, leaving only the title.
		actionBarRightIcon.setVisibility(View.GONE);
		// 设置标题
		actionBarTitle.setText("邻里");
		/* 列表滚动监听 */
		activityList.setOnScrollListener(new CircleScrollListener(this));
		// 回复列表提交按钮
		commitBtn.setOnClickListener(new ReplyClickListener(this));
		/**
		 * 加载更多
		 */
		activityList.setOnLoadMoreListener(new CircleLoadMoreListener(this));
		/**
		 * 发帖控件点击
		 */
		postBtn.setOnClickListener(new PostOpenClickListener(this));
		/**
		 * 刷新
		 */
		pullRefreshView.setOnPullRefreshListener(new CircleRefreshListener(
				this));
	}

	/**
	 * 回复帖子,显示回复输入框并弹出软键盘
	 * 
	 * @param position
	 *            列表信息索引
	 * @param targetTopicId
	 *            回复目标的topicId
	 */
	public void showReplyInput(int position, String targetTopicId) {

		// Needs adapter set and position within adapter.friends, because the log line reads that
		// row's replyList and throws otherwise.
		this.replyPosition = position;
		// position indexes the adapter's rows, which hold every page loaded so far; friends
		// holds the last page alone.
		Log.i("TAG",
				position + ""
						+ adapter.friends.get(position).replyList
								.size());
		// The row and topic id stay in fields so same-package helpers can use them when the reply
		// is submitted.
		this.replyTargetId = targetTopicId;
		replyInputLayout.setFocusable(true);
		replyInputLayout.requestFocusFromTouch();
		replyInputLayout.setFocusableInTouchMode(true);
		replyInputLayout.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
		imm.showSoftInput(
				replyEditText,
				InputMethodManager.SHOW_FORCED);
		// 设置选中的行的焦点
		activityList.setSelection(position);
		// The list is scrolled to the tapped row before the reply area is made visible.
		replyInputLayout.setVisibility(View.VISIBLE);
	}

}
