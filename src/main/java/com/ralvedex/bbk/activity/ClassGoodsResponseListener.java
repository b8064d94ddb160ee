/*
 * Handles the first page of shops for ClassGoodsActivity by parsing the reply into ShopInfo and
 * storing it as activity.shopInfo, which ClassGoodsItemClickListener reads by position. When the
 * header state is "0000" and totalRecord is not "0", the adapter is created or its shopList
 * replaced with this page. Other replies show a toast.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.ShopListAdapter2;
import com.ralvedex.bbk.bean.ShopInfo;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class ClassGoodsResponseListener implements ResponseListener {

	private final ClassGoodsActivity activity;

	ClassGoodsResponseListener(ClassGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String data) {
		if (ZDevStringUtils.isNotEmpty(data)) {
			activity.progressDialog.dismiss();// 关闭进度条对话框
			Log.i("TAG", data);
			activity.shopInfo = ZDevBeanUtils.jsonToBean(data, ShopInfo.class);
			if (activity.shopInfo != null) {

				if ("0000".equals(activity.shopInfo.header.state)) {
					if (activity.shopInfo.data.totalRecord.equals("0")) {
						activity.shopGroupView.finishedLoad("暂时还没有商品");
						NewDataToast.makeText(activity, "当前还没有记录").show();
					} else {
						if (null == activity.shopAdapter) {
							activity.shopAdapter = new ShopListAdapter2(activity, activity.shopInfo.data.resultsList);
							activity.shopGridView.setAdapter(activity.shopAdapter);
						} else {
							// Replaces the list, so a repeated first load shows only this page and
							// drops previously appended ones.
							activity.shopAdapter.shopList = activity.shopInfo.data.resultsList;
							activity.shopAdapter.notifyDataSetChanged();
						}
						// A page of 1 to 19 items ends paging, while an empty page fails this test
						// and leaves load-more active.
						if (activity.shopInfo.data.resultsList.size() > 0 && activity.shopInfo.data.resultsList.size() < 20) {
							activity.shopGroupView.finishedLoad("已显示全部");
						}
					}
				} else {
					NewDataToast.makeText(activity, activity.shopInfo.header.msg).show();
				}
			} else {
				NewDataToast.makeText(activity, "加载失败").show();
			}
		} else {
			NewDataToast.makeText(activity, "加载失败").show();
		}

	}

	@Override
	public void onFinish() {
		// Closes the progress dialog and shows the failure toast whenever the request layer calls onFinish.
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败").show();
	}

}
