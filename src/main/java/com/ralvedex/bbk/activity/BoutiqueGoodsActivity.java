/*
 * Lists the goods of one class in a grid. The starting Intent must carry the class id under
 * "classId" and the screen title under "title". initData sets the title and requests the first
 * page of goods for that class, showing a progress dialog first. The reply goes to
 * BoutiqueGoodsLoadListener, and initView connects the back button and item clicks to listener
 * classes, each given this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BoutiqueGoodsAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

public class BoutiqueGoodsActivity extends ZDevActivity {
	
	// 设置标题栏
	@BindID(viewId = R.id.head_title)
	private TextView headTitleText;
	@BindID(viewId = R.id.head_return)
	private Button headReturnButton;
	
	@BindID(viewId = R.id.alliance_gridView)
	GridView goodsGridView;
	/**
	 * Package-private, so the listeners in this package can reach the adapter, the loaded goods
	 * and the dialog.
	 */
	BoutiqueGoodsAdapter goodsAdapter;
	
	private String classId;
	BoutiqueGoods boutiqueGoods;
	Dialog progressDialog;
	private String pageSize = "20";
	private int pageNumber = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_boutiquegoods;
	}

	@Override
	public void initData() {
		// getExtras() is used without a check, so this activity must be started with an extras
		// bundle.
		classId = this.getIntent().getExtras().getString("classId");
		String title = this.getIntent().getExtras().getString("title");
		
		// 设置标题
		headTitleText.setText(title);
		
		loadGoods();
	}

	private void loadGoods() {
		// 加载进度
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载").getDialog();
		progressDialog.show();

		// Queries goods by classId. pageNumber is turned into text, so page 1 is sent as "1", with
		// 20 items per page.
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.community-service.example/community_api/commodity/findSaleCommodityByPage.htm");
		request.addParam("pageNumbers", pageNumber + "");// 页码
		request.addParam("stateId", "0");
		request.addParam("classId", classId);
		request.addParam("countPerPages", pageSize);// 每页显示条数
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_ACCESS_KEY");
		request.send(new BoutiqueGoodsLoadListener(this));
	}

	@Override
	public void initView() {
		headReturnButton.setOnClickListener(new BoutiqueGoodsCloseListener(this));
		
		// 商品项单击事件
		goodsGridView
				.setOnItemClickListener(new BoutiqueGoodsItemClickListener(this));
	}
}
