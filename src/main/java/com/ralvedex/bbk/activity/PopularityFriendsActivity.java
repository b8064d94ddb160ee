/*
 * Shows the popularity ranking of friend-circle posts and lets the user reply to one entry.
 * initData shows the header, hides the title bar, builds a progress dialog and starts
 * PopularityFriendsLoadTask. Listeners created in initView with this activity handle back,
 * scrolling, pull-to-refresh and reply submission. showReplyInput records which row and which name
 * a reply targets and opens the input bar; onBackPressed closes that bar before it lets the screen
 * close.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ForumAdapter;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

public class PopularityFriendsActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.pullRefreshView)
	private PullRefreshView refreshView;
	@BindID(viewId = R.id.activity_list)
	ZDevListView listView;
	@BindID(viewId = R.id.hf_et)
	LinearLayout replyInputLayout;
	@BindID(viewId = R.id.huf_etext)
	EditText replyEdit ;
	@BindID(viewId = R.id.count)
	TextView countView ;
	
	@BindID(viewId = R.id.commit_btn)
	private Button commitButton;
	
	/**
	 * Set only by showReplyInput to the chosen row and name. Closing the reply bar with back does
	 * not reset them.
	 */
	String replyTarget;
	int replyPosition;
	
	@BindID(viewId = R.id.title)
	private LinearLayout titleLayout;
	@BindID(viewId = R.id.head_l)
	private FrameLayout headLayout;
	
	Dialog progressDialog ;
	
	/**
	 * Paging state starts at page 1 with 20 items per page.
	 */
	int pageSize = 20;
	int pageNumber = 1;
	
	/**
	 * friendsData stays null until a load fills it. showReplyInput indexes
	 * friendsData.data.resultsList, so it can only be used after a load has completed.
	 */
	BBKFriends friendsData = null;
	ForumAdapter friendsAdapter = null;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_circleoffriends;
	}

	@Override
	public void initData() {
		headLayout.setVisibility(View.VISIBLE);
		titleView.setText("人气榜");
		titleLayout.setVisibility(View.GONE);
		
		progressDialog = new DialogBuildUtils (this, DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		fetchData();
	}
	
	/**
	 * The dialog is shown before the asynchronous task starts, so it stays visible for the whole
	 * load; touching outside it does not cancel it.
	 */
	private void fetchData(){
		
		progressDialog.show();
		
		new PopularityFriendsLoadTask(this).execute();
		
	}
	
	@Override
	public void initView() {
		
		returnButton.setOnClickListener(new PopularityFriendsBackListener(this));
		listView.setOnScrollListener(new PopularityFriendsScrollListener(this));
		commitButton.setOnClickListener(new PopularityFriendsReplyListener(this));	
		refreshView.setOnPullRefreshListener(new PopularityRefreshListener(this));
	}
	
	/**
	 * 显示评论输入框
	 */
	public void showReplyInput(int position,String replyerName){
		
		 // position must be a valid index into the loaded resultsList, because the log call reads
		 // that row's replyList size.
		 replyPosition = position;
		 Log.i("TAG", position+""+friendsData.data.resultsList.get(position).replyList.size());
		 replyTarget = replyerName;
		// Focus moves to the edit field before the keyboard is forced open, so the soft input
		// attaches to it. The list then scrolls to the row and the input bar becomes visible.
		replyEdit.requestFocus();
		 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.showSoftInput(replyEdit, InputMethodManager.SHOW_FORCED);
		listView.setSelection(position);
		replyInputLayout.setVisibility(View.VISIBLE);
	}


	
	@Override
	public void onBackPressed() {
		
		 // The first back press only hides an open reply bar and the keyboard, using the edit
		 // field's window token. The screen closes only when the bar is already hidden.
		 if (replyInputLayout.getVisibility() == View.VISIBLE) {
			 
			 replyInputLayout.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
			} 
		else {
			
			 super.onBackPressed();
		}
		
	}
	

}
