/*
 * Lists one shop's goods a page at a time in a scrolling grid wrapped by a group view that takes a
 * load-more listener. The shop id is read from the Intent extra "classId" and the title from
 * "title". initData sets the title and requests the first page behind a progress dialog, and the
 * reply goes to BoutiqueGoodsLoadListener2. This screen has no cart button. initView connects
 * back, item clicks and load-more to FinishClickListener, GoodsItemClickListener and
 * GoodsLoadMoreListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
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
public class BoutiqueGoodsActivity2 extends ZDevActivity {

	// 设置标题栏
	@BindID(viewId = R.id.head_title)
	private TextView headTitleText;
	@BindID(viewId = R.id.head_return)
	private Button headReturnButton;

	@BindID(viewId = R.id.alliance_gridView)
	ScrollGridView goodsGridView;
	BoutiqueGoodsPriceAdapter goodsAdapter;

	/**
	 * Filled from the "classId" extra, then sent as the shopId request parameter.
	 */
	String shopId;
	BoutiqueGoods boutiqueGoods;
	Dialog progressDialog;

	@BindID(viewId = R.id.gridView_group)
	ZDevGridViewGroup goodsGroupView;
	/**
	 * Package-private paging state, starting at page 1 with 20 per page, which the listeners in
	 * this package can change.
	 */
	String pageSize = "20";
	int pageNumber = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_boutiquegoods;
	}

	@Override
	public void initData() {
		// The Intent must carry extras, because getExtras() is used without a check.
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

		// pageNumber is an int and is sent as text, so 1 becomes "1". addSign is called after
		// every addParam.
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
		request.send(new BoutiqueGoodsLoadListener2(this));
	}

	@Override
	public void initView() {
		headReturnButton
				.setOnClickListener(new FinishClickListener(this));

		// 商品项单击事件
		goodsGridView
				.setOnItemClickListener(new GoodsItemClickListener(
						this));
		// Load-more is attached to the group view that wraps the grid.
		goodsGroupView.setOnLoadMoreListener(new GoodsLoadMoreListener(
				this));
	}

}
