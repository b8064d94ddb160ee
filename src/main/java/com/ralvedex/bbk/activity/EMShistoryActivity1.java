/*
 * Shows the details of one sent-parcel record. Each value arrives as a string extra on the
 * launching Intent and is copied into a field, then into its text view. initData also hides the
 * header's service view and shows the return button. initView gives both the return button and the
 * confirm button a listener that receives this activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

/**
 * 历史记录详细信息
 */
public class EMShistoryActivity1 extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.bu_yes)
	private Button yesButton;

	@BindID(viewId = R.id.tx_jijian)
	private TextView senderNameView;
	@BindID(viewId = R.id.tx_jijianshouji)
	private TextView senderMobileView;
	@BindID(viewId = R.id.tx_jijiandizhi)
	private TextView senderAddressView;

	@BindID(viewId = R.id.tx_shoujian)
	private TextView receiverNameView;
	@BindID(viewId = R.id.tx_shoujianshouji)
	private TextView receiverMobileView;
	@BindID(viewId = R.id.tx_shoujiandizhi)
	private TextView receiverAddressView;

	@BindID(viewId = R.id.tx_miaoshu)
	private TextView descView;
	@BindID(viewId = R.id.tx_fabushijian)
	private TextView creTimeView;

	/**
	 * These fields hold the Intent extras and are filled only in initData.
	 */
	private String senderName;
	private String senderMobile;
	private String senderAddress;

	private String receiverName;
	private String receiverMobile;
	private String receiverAddress;

	private String desc;
	private String creTime;

	@Override
	public int getLayoutId() {
		return R.layout.activity_emshistory2;
	}

	@Override
	public void initData() {
		// The shared header's service view is not used on this screen, so it is hidden.
		this.serviceView.setVisibility(View.GONE);
		this.titleView.setText("\u8be6\u7ec6\u5386\u53f2\u8bb0\u5f55");
		this.returnButton.setVisibility(View.VISIBLE);

		// getStringExtra returns null for a missing key, and TextView shows null as empty text, so
		// an absent field appears blank.
		senderName = getIntent().getStringExtra("senderName");
		senderMobile = getIntent().getStringExtra("senderMobile");
		senderAddress = getIntent().getStringExtra("senderAddress");
		receiverName = getIntent().getStringExtra("receiverName");
		receiverMobile = getIntent().getStringExtra("receiverMobile");
		receiverAddress = getIntent().getStringExtra("receiverAddress");
		desc = getIntent().getStringExtra("desc");
		// The creation time is read under the key "creTimeStr", not "creTime".
		creTime = getIntent().getStringExtra("creTimeStr");

		this.senderNameView.setText(senderName);
		this.senderMobileView.setText(senderMobile);
		this.senderAddressView.setText(senderAddress);

		this.receiverNameView.setText(receiverName);
		this.receiverMobileView.setText(receiverMobile);
		this.receiverAddressView.setText(receiverAddress);

		this.descView.setText(desc);

		this.creTimeView.setText(creTime);
	}

	@Override
	public void initView() {
		this.returnButton.setOnClickListener(new EmsHistory1CloseListener(this));
		this.yesButton.setOnClickListener(new EmsHistory1BackListener(this));
	}

}
