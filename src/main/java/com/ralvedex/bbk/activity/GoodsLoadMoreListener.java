/*
 * Loads the next page of a shop's goods when the grid asks for more. It advances
 * activity.pageNumber and builds a signed GET request with the page number, state, shop id and
 * page size. The reply goes to a GoodsPageResponseListener, which appends it.
 */
package com.ralvedex.bbk.activity;

import android.widget.GridView;

import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

/**
 * 加载更多
 */
class GoodsLoadMoreListener implements ZDevGridViewGroup.onLoadMoreListener {

    final BoutiqueGoodsActivity2 activity;

    GoodsLoadMoreListener(BoutiqueGoodsActivity2 activity) {
        this.activity = activity;
    }

    /**
     * The page number goes up before the request is built; GoodsPageResponseListener lowers it
     * again if the request fails.
     */
    @Override
    public void doLoadMoreData(GridView grid) {
        //分页处理，先获取下一页数据
        activity.pageNumber++;
        //第1步，先创建一个get请求
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(activity,
                "http://api.example/xbyzhxq_api/commodity/findCommodityByPage.htm");
        //第2步，添加请求参数和签名
        request.addParam("pageNumbers", activity.pageNumber + "");//第几页
        // stateId is always "0" here, while shopId and countPerPages come from the activity.
        request.addParam("stateId", "0");
        request.addParam("shopId", activity.shopId);
        request.addParam("countPerPages", activity.pageSize);
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addSign("YOUR_SIGN_KEY");
        //第3步，发送请求
        request.send(new GoodsPageResponseListener(this));
    }
}
