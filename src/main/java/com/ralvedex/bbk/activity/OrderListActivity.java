/*
 * Shows the logged-in user's orders page by page. initData reads the "isFish" extra into fishFlag,
 * builds the loading dialog and requests page pageNumber. The page size comes from
 * ApiConfig.pageSize. The load-more and response listeners receive this activity, and
 * orderListView, orderAdapter, orderList, progressDialog, pageNumber and fishFlag are
 * package-visible fields those listener classes can reach.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.OrderListAdapter;
import com.ralvedex.bbk.api.ApiConfig;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.OrderList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

//我的订单的界面
public class OrderListActivity extends ZDevActivity
{
    @BindID(viewId = R.id.actionbar_title)
    private TextView  titleText;
    @BindID(viewId = R.id.actionbar_left)
    private ImageView backButton;
    @BindID(viewId = R.id.order_list)
    ZDevListView orderListView;

    OrderListAdapter orderAdapter;
    OrderList orderList;
    Dialog  progressDialog;
    int pageNumber = 1;
    /**
     * Holds the "isFish" extra, which is 0 when the intent does not carry it.
     */
    int fishFlag = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_orderlist;
    }

    @Override
    public void initView()
    {
        backButton.setOnClickListener(new OrderListExitListener(this));
        orderListView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
    }

    @Override
    public void initData()
    {
        fishFlag = getIntent().getIntExtra("isFish", 0);
        titleText.setText("订单");
        // The dialog must be created before loadOrders runs, because loadOrders shows it first
        // thing.
        progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在加载...").getDialog();
        loadOrders();
    }

    private void loadOrders()
    {
        // The dialog is shown before the request is sent; this class itself has no call that
        // dismisses it.
        progressDialog.show();
        AppContext appContext = (AppContext)AppContext.getInstance();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community.example/community_api/order/findOrderByPage.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("countPerPages", ApiConfig.pageSize + "");
        request.addParam("pageNumbers", pageNumber + "");
        // Requires a logged-in user, because regUserId is read from AppContext.loginUser with no
        // null check.
        request.addParam("regUserId", appContext.loginUser.regUserId);
        request.addSign("YOUR_SIGN_KEY");

        // OrderListLoadResponseListener receives this activity to handle the page that comes back.
        request.send(new OrderListLoadResponseListener(this));
    }


}
