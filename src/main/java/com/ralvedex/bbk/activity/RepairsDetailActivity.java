/*
 * Shows one repair order's details for the repair work id passed in the launching Intent under
 * "repairWorkId". initData stores that id, titles the screen and starts LoadRepairDetailTask.
 * initView wires the back button, the rating submit button and the repairer name to listener
 * objects that each receive this activity. The view fields, repairDetail and packageReceipt are
 * package-visible, so those helper classes in the same package can reach them. callPhone is the
 * dialing entry point: it only asks for confirmation and hands the number to
 * CallPhoneConfirmListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKRepairDetial;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 报修单详情Activity
 * 
 * 
 */
public class RepairsDetailActivity extends ZDevActivity {

	// 返回按钮
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	// 报修类型
	@BindID(viewId = R.id.repairs_type)
	TextView typeText;
	// 详述
	@BindID(viewId = R.id.repairs_mx)
	TextView detailText;
	@BindID(viewId = R.id.reply_tv)
	TextView replyText;
	// 照片
	@BindID(viewId = R.id.repairs_zp)
	GridView photoGrid;
	// 线长布局
	@BindID(viewId = R.id.repairs_two)
	LinearLayout twoLayout;
	// 线短布局
	@BindID(viewId = R.id.repairs_shree)
	LinearLayout threeLayout;
	// 预约时间布局（包括评价布局）
	@BindID(viewId = R.id.repairs_fo)
	LinearLayout fourLayout;
	// 维修人
	@BindID(viewId = R.id.weixiu_name)
	TextView repairerName;
	// 预约时间
	@BindID(viewId = R.id.repairs_time)
	TextView timeText;
	@BindID(viewId = R.id.weixiu_time)
	TextView repairTime;
	// 完成时间
	@BindID(viewId = R.id.wc_time)
	private TextView finishTime;
	// 维修结果
	@BindID(viewId = R.id.wx_jg)
	private TextView resultText;
	// 费用承担方
	@BindID(viewId = R.id.wx_wc)
	TextView completeText;
	// 费用
	@BindID(viewId = R.id.wx_fy)
	TextView costText;
	// 提交评论按钮所在的布局
	@BindID(viewId = R.id.pingjia_btn)
	private LinearLayout evaluateLayout;
	// 提交评论
	@BindID(viewId = R.id.commit_btn)
	Button commitButton;
	// 质量评分
	@BindID(viewId = R.id.rb_service_zl)
	RatingBar qualityBar;
	// 态度评分
	@BindID(viewId = R.id.rb_service_td)
	RatingBar attitudeBar;
	// 技能评分
	@BindID(viewId = R.id.rb_service_js)
	RatingBar skillBar;
	// 服务价格评分
	@BindID(viewId = R.id.rb_service_jg)
	RatingBar priceBar;
	// 加载布局
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;
	// 用户反馈
	@BindID(viewId = R.id.userRecontent_et)
	EditText contentEdit;
	// 报修单详情数据
	BBKRepairDetial repairDetail;
	// 报修单详情
	BBKPaketannahme packageReceipt;
	/**
	 * Repair work id taken from the launching Intent; null when the extra is absent.
	 */
	String workId;
	/**
	 * Progress dialog for submitting a rating; initData builds it but does not show it.
	 */
	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_detailrepairs;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage(
				"正在提交评论...").getDialog();
		// Taps outside the dialog do not dismiss it, so it stays up until code closes it.
		progressDialog.setCanceledOnTouchOutside(false);
		// Read before loadDetail, so the id is already set when the task starts.
		workId = getIntent().getStringExtra("repairWorkId");
		titleText.setText("报修单");
		loadDetail();
	}

	private void loadDetail() {
		new LoadRepairDetailTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new DetailFinishListener(this));
		commitButton.setOnClickListener(new RateRepairListener(this));
		repairerName.setOnClickListener(new CallRepairmanListener(this));
	}

	/**
	 * 打电话
	 * 
	 * @param phone
	 */
	public void callPhone(final String phone) {
		// Only the yes button carries a listener, and that listener receives the number; the no
		// button passes null.
		new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("提示:")
				.setMessage("是否拨打: " + phone)
				.setYesButton("拨打", new CallPhoneConfirmListener(this, phone))
				.setNoButton("取消", null).getDialog().show();
	}
}
