/*
 * Composes a private letter where every shown detail of the other party comes from intent extras:
 * mobile, photoUrlFull, cellName, buildingName and numberName. initData shows a placeholder when
 * all four text extras are null; otherwise it shows the joined address and the mobile. It then
 * loads the photo when one is given and prefills the recipient field with the mobile number. The
 * back and send buttons get Letter1 listener classes holding this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

public class AddPrivateLetterActivity1 extends ZDevActivity {
	
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	
	@BindID(viewId=R.id.head_return)
	private Button backButton;
	
	@BindID(viewId=R.id.head_service)
	private TextView serviceText;
	
	private com.loopj.android.http.RequestParams requestParams;
	
	
	@BindID(viewId=R.id.fasong)
	private Button sendButton;
	
	@BindID(viewId=R.id.user_name)
	private TextView userName;
	
	@BindID(viewId=R.id.head_img)
	private RoundImageView headImage;
	
	@BindID(viewId=R.id.user_add)
	private TextView userAddress;
	
	@BindID(viewId=R.id.shoujinicheng)
	EditText nameInput;
	
	@BindID(viewId=R.id.privateletter)
	EditText contentInput;
	
	Dialog progressDialog;
	
	private String mobile;
	private String photoUrl;
	private String cellName;
	private String buildingName;
	private String numberName;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_addprivateletter;
	}
	
	@Override
	public void initData() {
		// Built hidden for the send step; touches outside it do not dismiss it.
		progressDialog = new DialogBuildUtils(AddPrivateLetterActivity1.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在发送...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		
		
		serviceText.setVisibility(View.GONE);
		titleText.setText("发私信");
		backButton.setVisibility(View.VISIBLE);
		
		
		//getData
		mobile = getIntent().getStringExtra("mobile");
		photoUrl = getIntent().getStringExtra("photoUrlFull");
		cellName = getIntent().getStringExtra("cellName");
		buildingName = getIntent().getStringExtra("buildingName");
		numberName = getIntent().getStringExtra("numberName");
		
		// The placeholder appears only when all four are null. A partial set still takes the else
		// branch, where string concatenation prints a missing part as "null": cellName "A",
		// buildingName null and numberName "3" give "A null 3".
		if ((cellName == null) && (buildingName == null)
				&& (numberName == null) && (mobile == null)) {
			userAddress.setText("无数据");
			userName.setText("无数据");
		} else {
			userName.setText(cellName + " " + buildingName
					+ " " + numberName);
			userAddress.setText(mobile);
		}
		
		
		// A null or empty photoUrl skips the load; otherwise the "_200" form of the URL is
		// requested.
		if(!ZDevStringUtils.isEmpty(photoUrl)){
			ZImgLoaders.getInstance(AddPrivateLetterActivity1.this).createRequest()
								.setPlaceholderRes(R.drawable.loadingpic)
								.setErrorRes(R.drawable.loadingpicz)
								.setUrl(photoUrl+"_200")
								.setTarget(headImage)
								.into();
		}
		// The mobile extra doubles as the prefilled recipient value, so the same extra feeds both
		// the address line and the input.
		nameInput.setText(mobile);
	}
	
	@Override
	public void initView() {
		backButton.setOnClickListener(new Letter1BackClickListener(AddPrivateLetterActivity1.this));
		sendButton.setOnClickListener(new Letter1SendClickListener(AddPrivateLetterActivity1.this));
	}
	
}
