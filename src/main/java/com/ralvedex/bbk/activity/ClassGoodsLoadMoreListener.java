/*
 * Loads the next page of shops for ClassGoodsActivity when the grid asks for more. It advances
 * pageNumber, sends a signed GET with the page number, shop type and page size, and hands the
 * reply to ClassGoodsLoadMoreResponseListener.
 */
package com.ralvedex.bbk.activity;

import android.widget.GridView;

import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

class ClassGoodsLoadMoreListener implements ZDevGridViewGroup.onLoadMoreListener {

	final ClassGoodsActivity activity;

	ClassGoodsLoadMoreListener(ClassGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(GridView gridView) {// 加入分页操作
		// Advanced before the request so the following page is asked for; with page 1 shown, page
		// 2 is requested, and the response listener steps back on failure.
		activity.pageNumber++;
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(activity, "http://shop-service.example/xbyzhxq_api/shop/findShopInfoByPage.htm");
		// 1.分页页数
		request.addParam("pageNumbers", activity.pageNumber + "");
		request.addParam("stateId", "0");
		request.addParam("classType", "0");
		// 2.店铺分类id
		request.addParam("shopTypeId", activity.shopTypeId);
		// 3.每页显示记录数
		request.addParam("countPerPages", activity.pageSize);
		// 4.标识(固定值）
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// 5.签名
		request.addSign("YOUR_SIGN_KEY");
		request.send(new ClassGoodsLoadMoreResponseListener(this));
	}

}
