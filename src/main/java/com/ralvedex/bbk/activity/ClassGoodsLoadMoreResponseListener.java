/*
 * Applies one load-more page to the ClassGoodsActivity shop grid. The reply is parsed into
 * ShopInfo, and on header state "0000" its items are appended to the adapter's shopList, or used
 * to create the adapter if none exists yet. On a rejected or unparsable reply, pageNumber is
 * stepped back by one to undo ClassGoodsLoadMoreListener's increment. continueListener then lets
 * the grid ask for that page again.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.ShopListAdapter2;
import com.ralvedex.bbk.bean.ShopInfo;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class ClassGoodsLoadMoreResponseListener implements ResponseListener {

	private final ClassGoodsLoadMoreListener listener;

	ClassGoodsLoadMoreResponseListener(ClassGoodsLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(String data) {
		if (ZDevStringUtils.isNotEmpty(data)) {
			listener.activity.progressDialog.dismiss();// 关闭进度条对话框
			Log.i("TAG", data);
			ShopInfo shopInfo = ZDevBeanUtils.jsonToBean(data, ShopInfo.class);
			if (shopInfo != null) {
				if ("0000".equals(shopInfo.header.state)) {
					// A totalRecord of "0" closes the grid with an empty-list message, and nothing
					// is appended.
					if (shopInfo.data.totalRecord.equals("0")) {
						listener.activity.shopGroupView.finishedLoad("暂时还没有商品");
						NewDataToast.makeText(listener.activity, "当前还没有记录").show();
					} else {
						if (null == listener.activity.shopAdapter) {
							listener.activity.shopAdapter = new ShopListAdapter2(listener.activity, shopInfo.data.resultsList);
							listener.activity.shopGridView.setAdapter(listener.activity.shopAdapter);
						} else {
							// Appends rather than replaces, unlike the first load in
							// ClassGoodsResponseListener.
							listener.activity.shopAdapter.shopList.addAll(shopInfo.data.resultsList);

							listener.activity.shopAdapter.notifyDataSetChanged();
							listener.activity.shopGroupView.continueListener();// 操作完成后调用该方法
						}
						// Fewer than 20 items, an empty page included, marks the last page.
						if (shopInfo.data.resultsList.size() < 20) {
							listener.activity.shopGroupView.finishedLoad("已显示全部");
						}
					}
				} else {
					// Undoes the earlier increment: page 3 requested and rejected returns
					// pageNumber to 2, and the toast shows the header's msg.
					listener.activity.pageNumber--;
					listener.activity.shopGroupView.continueListener();
					NewDataToast.makeText(listener.activity, shopInfo.header.msg).show();
				}
			} else {
				listener.activity.pageNumber--;
				listener.activity.shopGroupView.continueListener();
				NewDataToast.makeText(listener.activity, "加载失败").show();
			}
		} else {
			NewDataToast.makeText(listener.activity, "加载失败").show();
		}
	}

	/**
	 * A failed request, like a failed reply above, steps pageNumber back and re-arms load-more, so
	 * the next scroll asks for the same page.
	 */
	@Override
	public void onFinish() {
		listener.activity.pageNumber--;
		listener.activity.shopGroupView.continueListener();
		NewDataToast.makeText(listener.activity, "加载失败").show();
	}
}
