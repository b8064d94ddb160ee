/*
 * Lists one shop's goods a page at a time, in a scrolling grid inside a group view that takes a
 * load-more listener. The shop id arrives in the Intent extra named "classId" and the title in
 * "title". initData sets the title and sends the request for the first page behind a progress
 * dialog, and the reply goes to BoutiqueGoodsPageLoadListener. initView connects the back button,
 * a cart button (through ShopCartOpenListener), item clicks, and BoutiqueGoodsLoadMoreListener on
 * the group view, each given this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BoutiqueGoodsPriceAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 店铺商品
 */
public class BoutiqueGoodsActivity1 extends ZDevActivity {

	// 设置标题栏
	@BindID(viewId = R.id.head_title)
	private TextView headTitleText;
	@BindID(viewId = R.id.head_return)
	private Button headReturnButton;
	@BindID(viewId = R.id.head_service)
	private ImageButton headServiceButton;

	@BindID(viewId = R.id.alliance_gridView)
	ScrollGridView goodsGridView;
	BoutiqueGoodsPriceAdapter goodsAdapter;

	/**
	 * Holds the value of the "classId" extra, which is sent to the server as shopId.
	 */
	String shopId;
	BoutiqueGoods boutiqueGoods;
	Dialog progressDialog;

	@BindID(viewId = R.id.gridView_group)
	ZDevGridViewGroup goodsGroupView;
	/**
	 * Package-private, so the load-more listener and the other listeners can read and change the
	 * paging. Paging starts at page 1 with 20 per page.
	 */
	String pageSize = "20";
	int pageNumber = 1;

	@Override
	public int getLayoutId() {
		// Shares the activity_boutiquegoods layout with BoutiqueGoodsActivity and
		// ClassGoodsActivity.
		return R.layout.activity_boutiquegoods;
	}

	@Override
	public void initData() {
		// getExtras() is called without a check, so the starting Intent must carry extras.
		shopId = this.getIntent().getExtras().getString("classId");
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

		// Unlike BoutiqueGoodsActivity, this request filters by shopId and not classId. pageNumber
		// 1 is sent as "1".
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.community-service.example/community_api/commodity/findCommodityByPage.htm");
		request.addParam("pageNumbers", pageNumber + "");// 页码
		request.addParam("stateId", "0");
		request.addParam("shopId", shopId);
		request.addParam("countPerPages", pageSize);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_ACCESS_KEY");
		request.send(new BoutiqueGoodsPageLoadListener(this));
	}

	@Override
	public void initView() {
		headReturnButton
				.setOnClickListener(new BoutiqueGoods1CloseListener(this));
		// 购物车按钮点击事件
		headServiceButton.setOnClickListener(new ShopCartOpenListener(this));

		// 商品项单击事件
		goodsGridView
				.setOnItemClickListener(new BoutiqueGoods1ItemClickListener(
						this));
		// Load-more requests come from the group view wrapping the grid, not from the grid itself.
		goodsGroupView.setOnLoadMoreListener(new BoutiqueGoodsLoadMoreListener(
				this));
	}

}
