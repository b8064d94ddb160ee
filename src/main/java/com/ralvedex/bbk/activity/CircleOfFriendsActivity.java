/*
 * Shows the neighbourhood feed (邻里) in a pull-to-refresh list, with a reply box that slides in
 * under a chosen post. Loading is tied to onStart, not initData, so the feed is fetched again each
 * time the screen becomes visible. A background LoadFriendCircleTask does the fetch behind a
 * progress dialog. showReplyBox records which post is being answered in package-private fields,
 * and the listeners wired in initView, such as SendReplyClickListener, can reach them. A back
 * press first closes an open reply box, and only a later back press leaves the screen.
 */
package com.ralvedex.bbk.activity;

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
import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 邻里
 *
 */
public class CircleOfFriendsActivity extends ZDevActivity {

    // 设置标题栏
    @BindID(viewId = R.id.actionbar_title)
    private TextView actionbarTitleText;
    // 设置标题栏
    @BindID(viewId = R.id.actionbar_left)
    private ImageView actionbarLeftIcon;

    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView refreshView;

    @BindID(viewId = R.id.activity_list)
    ZDevListView friendsListView;

    @BindID(viewId = R.id.hf_et)
    LinearLayout replyLayout;
    @BindID(viewId = R.id.huf_etext)
    EditText replyEditText;
    @BindID(viewId = R.id.count)
    TextView replyCountText;
    @BindID(viewId = R.id.commit_btn)
    private Button commitButton;

    /**
     * Set by showReplyBox. replyTargetId is the topic id passed in, and replyPosition is the list
     * row.
     */
    String replyTargetId;
    int replyPosition;

    @BindID(viewId = R.id.renqi_btn)
    private TextView popularButton;
    @BindID(viewId = R.id.post_btn)
    private TextView postButton;

    Dialog progressDialog;

    /**
     * An int here, where the shop screens keep their page size as a String.
     */
    int pageSize = 30;
    int pageNumber = 1;

    /**
     * Stays null until the feed has been loaded. showReplyBox reads it.
     */
    BBKFriends friendsData = null;
    CircleOfFriendsAdapter friendsAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circleoffriends;
    }

    /**
     * Only sets the title. Data loading is done in onStart.
     */
    @Override
    public void initData() {
        // 设置标题
        actionbarTitleText.setText("邻里");

    }

    /**
     * Runs on every return to the screen, not only at first launch. A dialog still showing from an
     * earlier start is dismissed before its reference is replaced, so it is not left on screen
     * with no field pointing to it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new DialogBuildUtils(this,
                DialogBuildUtils.DialogStyle.ProgressDialog)
                .setMessage("正在加载").getDialog();

        // 禁用环形进度条的点击取消功能
        progressDialog.setCanceledOnTouchOutside(false);

        loadFriends();
    }

    /**
     * Relies on onStart having created progressDialog first. Calling it earlier would find the
     * field null.
     */
    private void loadFriends() {

        progressDialog.show();

        // The task is given this activity and runs off the main thread.
        new LoadFriendCircleTask(this).execute();
    }

    @Override
    public void initView() {
        // 设置标题栏返回监听
        actionbarLeftIcon.setOnClickListener(new CircleBackClickListener(this));

        // 列表滚动事件
        friendsListView.setOnScrollListener(new CircleScrollListener(this));

        // 评论回复监听
        commitButton.setOnClickListener(new SendReplyClickListener(this));

        // 发帖按钮监听
        postButton.setOnClickListener(new PostButtonClickListener(this));

        refreshView.setOnPullRefreshListener(new CircleRefreshListener(this));
    }

    // 显示回复框
    public void showReplyBox(int position, String topicId) {
        // 记录位置信息
        replyPosition = position;

        // Concatenates position and reply count with no separator. For example, position 3 with 2
        // replies logs "32".
        Log.i("TAG",
                position + ""
                        + friendsData.data.resultsList.get(position).replyList
                        .size());
        replyTargetId = topicId;

        // 获取焦点，显示软键盘
        replyEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(replyEditText, InputMethodManager.SHOW_FORCED);

        // Scrolls the list so the post being answered is at the selection before the box appears.
        friendsListView.setSelection(position);

        // 显示评论框
        replyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // 优先返回隐藏评论框，再退出页面
        if (replyLayout.getVisibility() == View.VISIBLE) {
            replyLayout.setVisibility(View.GONE);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
        } else {

            this.finish();// 关闭当前页面
            super.onBackPressed();
        }
    }

}
