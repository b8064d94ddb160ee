/*
 * Shows a grid of borrowable goods and a borrowing history list. initData sets the title and runs
 * BorrowGoodsLoadTask, which receives this activity and can reach its package-visible views and
 * its borrowGoods and borrowHistory fields. Back and grid-item taps go to listener classes that
 * are also given the activity.
 */
package com.ralvedex.bbk.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKBorrowGoods;
import com.ralvedex.bbk.bean.BBKBorrowHistory;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.custom.view.ScrollListView;

/**
 * 物品借用界面
 */
public class BorrowGoodsActivity extends ZDevActivity{
	
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	@BindID(viewId=R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.content_view)
	ScrollGridView goodsGrid;
	@BindID(viewId = R.id.borrow_listView)
	ScrollListView historyList;
	@BindID(viewId = R.id.jilu)
	TextView recordText;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;
	/**
	 * Both start null and are never assigned in this class, so anything that reads them must allow
	 * for the load not having finished.
	 */
	BBKBorrowGoods borrowGoods = null;
	BBKBorrowHistory borrowHistory = null;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_borrowgoods;
	}

	@Override
	public void initData() {
		titleText.setText("物品借用");//标题
		loadData();
	}
	
	private void loadData() {
		new BorrowGoodsLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new BorrowGoodsCloseListener(this)); // 返回键的监听
		goodsGrid.setOnItemClickListener(new BorrowGoodsItemClickListener(this));// 物品借用详情
	}
	
}
