package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.GoodsImageAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsDetail;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ProgressWebView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;
import java.util.Map;

/**
 * 积分商品详情: the same layout as BoutiqueGoodsDetailActivity, for goods bought with points.
 * Started with the "commodityId" extra. IntegralDetailResponseListener shows the points price and
 * the exchange button, which leads to IntegralOrderActivity.
 */
public class BoutiqueGoodsDetailActivity2 extends ZDevActivity {

	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_service)
	private ImageButton cartButton;

	/** Hidden until the detail arrives, so a failed load shows no empty goods page. */
	@BindID(viewId = R.id.goods_content)
	LinearLayout contentLayout;
	@BindID(viewId = R.id.goods_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.goods_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	@BindID(viewId = R.id.goods_name)
	TextView goodsNameText;
	@BindID(viewId = R.id.goods_price)
	TextView priceText;
	/** Holds the market price, which points goods don't show. */
	@BindID(viewId = R.id.goods_market_price_layout)
	LinearLayout marketPriceLayout;
	@BindID(viewId = R.id.goods_shop_name)
	TextView shopNameText;
	/** One label and one grid per goods property are added here. */
	@BindID(viewId = R.id.goods_property_layout)
	LinearLayout propertyLayout;
	@BindID(viewId = R.id.goods_detail_web)
	private ProgressWebView detailWebView;
	/** Add to cart and buy now; points goods keep it hidden. */
	@BindID(viewId = R.id.goods_buy_layout)
	LinearLayout buyLayout;
	@BindID(viewId = R.id.goods_add_cart)
	private Button addCartButton;
	@BindID(viewId = R.id.goods_buy_now)
	private Button buyNowButton;
	/** 积分兑换; shown once the detail arrives. */
	@BindID(viewId = R.id.goods_exchange)
	Button exchangeButton;

	String commodityId;
	GoodsDetail goodsDetail;
	/**
	 * Chosen value per property name. Set anew by each detail load; the buttons compare its size
	 * with properyList.
	 */
	Map<String, String> selectedProperties;
	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_goodsdetail;
	}

	@Override
	public void initData() {
		titleView.setText("商品详情");
		contentLayout.setVisibility(View.GONE);
		buyLayout.setVisibility(View.GONE);
		exchangeButton.setVisibility(View.GONE);
		commodityId = getIntent().getStringExtra("commodityId");
		loadDetail();
	}

	private void loadDetail() {
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载").getDialog();
		progressDialog.show();

		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
				BoutiqueGoodsDetailActivity.DETAIL_URL);
		request.addParam("commodityId", commodityId);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_ACCESS_KEY");
		// The user's points are shown on the exchange button.
		request.send(new IntegralDetailResponseListener(this, (AppContext) AppContext.getInstance()));
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new BoutiqueBackClickListener(this));
		cartButton.setOnClickListener(new IntegralCartClickListener(this));
		addCartButton.setOnClickListener(new AddToCartClickListener2(this));
		buyNowButton.setOnClickListener(new BuyNowClickListener2(this));
		exchangeButton.setOnClickListener(new IntegralBuyClickListener(this));
	}

	/**
	 * 商品图片轮播. GoodsImageAdapter wraps positions over the images, so an empty list shows
	 * nothing.
	 */
	final void submitDetailImgView(List<GoodsDetail.ImgList> imgList) {
		if (imgList == null || imgList.isEmpty()) {
			return;
		}
		viewFlow.setAdapter(new GoodsImageAdapter(this, imgList));
		viewFlow.setmSideBuffer(imgList.size()); // 实际图片张数

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, imgList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);
		if (imgList.size() > 1) {
			viewFlow.startAutoFlowTimer();
		}
	}

	/**
	 * 商品详情: the detail text is HTML and is shown in the web view.
	 */
	final void submitContent(String details) {
		detailWebView.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
	}
}
