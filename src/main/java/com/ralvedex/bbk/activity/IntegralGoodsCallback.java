/*
 * Fills the goods grid of IntegralGoodsActivity from a server reply. The JSON is parsed into the
 * activity's goods field, and on state "0000" the result list goes into goodsAdapter, which is
 * made on the first reply and reused after that. An empty reply, an unparsed reply or onFinish
 * shows a load-failure toast, and other states show header.msg.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.BoutiqueGoodsAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/***
 * 用户中心积分精品商城Request回调
 */
class IntegralGoodsCallback implements ResponseListener {

	final IntegralGoodsActivity activity;

	IntegralGoodsCallback(IntegralGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {

		if (ZDevStringUtils.isNotEmpty(response)) {

			// The dialog is dismissed only once a non-empty reply arrives; the empty-reply branch
			// leaves it showing.
			this.activity.progressDialog.dismiss();
			Log.i("TAG", response);
			this.activity.goods = ZDevBeanUtils.jsonToBean(response,
					BoutiqueGoods.class);

			if (this.activity.goods != null) {
				if ("0000".equals(this.activity.goods.header.state)) {

					// A totalRecord of 0 ends the grid's loading with a no-goods notice and also
					// shows a no-record toast.
					if (this.activity.goods.data.totalRecord == 0) {
						this.activity.gridGroup.finishedLoad("暂时还没有商品");
						NewDataToast.makeText(this.activity, "当前还没有记录").show();
					} else {

						if (this.activity.goodsAdapter == null) {
							this.activity.goodsAdapter = new BoutiqueGoodsAdapter(
									this.activity,
									this.activity.goods.data.resultsList);
							this.activity.goodsGrid
									.setAdapter(this.activity.goodsAdapter);

						} else {
							this.activity.goodsAdapter.goods = this.activity.goods.data.resultsList;
							this.activity.goodsAdapter
									.notifyDataSetChanged();
						}

						// A list of 1 to 19 items is taken as the last page, so loading ends; 20
						// or more leaves finishedLoad uncalled.
						if (this.activity.goods.data.resultsList.size() > 0
								&& this.activity.goods.data.resultsList.size() < 20) {
							this.activity.gridGroup.finishedLoad("已显示全部");
						}
					}
				} else {
					NewDataToast.makeText(this.activity, this.activity.goods.header.msg)
							.show();
				}
			} else {
				NewDataToast.makeText(this.activity, "加载失败").show();
			}
		} else {
			NewDataToast.makeText(this.activity, "加载失败").show();
		}
	}

	@Override
	public void onFinish() {
		this.activity.progressDialog.dismiss();
		NewDataToast.makeText(this.activity, "加载失败").show();
	}
}
