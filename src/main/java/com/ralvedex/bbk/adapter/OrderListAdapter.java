/*
 * Lists orders, building each row from an OrderList.ResultsList: order number, contact, the
 * current house address from AppContext, state and payment names, shop, total, and one inflated
 * child row per commodity. Pay, cancel and confirm buttons are shown or hidden according to
 * stateId and payType, carry either the position or the order as their tag, and get
 * OrderPayClickListener, OrderCloseClickListener and OrderConfirmClickListener. pay() hands its
 * request result to PayRequestListener, and the adapter also holds a PayResultHandler and a
 * progress dialog.
 */
package com.ralvedex.bbk.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.OrderList.Commodity;
import com.ralvedex.bbk.bean.OrderList.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Public and assigned as passed in; getCount and getItem read it on each call.
     */
    public List<ResultsList> orders;
    int pageIndex;
    public boolean isPaying = false;
    public boolean isRefreshing = false;
    /**
     * Built once per adapter in the constructor with a title and the 正在支付... message; getView
     * never shows it.
     */
    ProgressDialog progressDialog = null;

    Activity activity;
    /**
     * PayResultHandler receives this adapter during field initialization, which runs before the
     * constructor assigns activity and orders.
     */
    Handler handler = new PayResultHandler(this);

    public OrderListAdapter(Activity activity, List<ResultsList> orders) {
        this.activity = activity;
        this.orders = orders;
        this.inflater = LayoutInflater.from(activity);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("提示:");
        progressDialog.setMessage("正在支付...");
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myindent_item, null);
            holder = new OrderViewHolder();
            ZDevInjectUtils.injectView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Order for this row; its stateId and payType drive the button rules below.
        ResultsList result = (ResultsList) getItem(position);
        
    
        if(result.payType==2){
        	 holder.payButton.setVisibility(View.GONE);
        }else{
        	 holder.payButton.setVisibility(View.VISIBLE);
        }
       
        

        // Confirm button: shown for stateId 2, and with payType 2 its text is also set to 确认收货;
        // otherwise the text is left as the layout or recycled row had it. Any other stateId hides
        // it.
        if (result.stateId == 2) {
        	 if(result.payType==2){
        		 holder.confirmButton.setText("确认收货");
        		 holder.confirmButton.setVisibility(View.VISIBLE);
        		 
        	 }else{
        		 holder.confirmButton.setVisibility(View.VISIBLE);
        		 
        	 }
            
        } else {
            holder.confirmButton.setVisibility(View.GONE);
        }

        // payButton carries the position, while cancel and confirm carry the ResultsList, so their
        // listeners read different tag types.
        holder.payButton.setTag(position);
        holder.orderSn.setText("订单号:" + result.orderId);
        holder.address.setText("联系人:" + result.receivingUserName+"("+result.phone+")");

        // The AppContext instance's currentHouse must be set before rows bind; cellName,
        // buildingName and unitName are joined directly, then a space and numberName, giving the
        // same address on every order.
        AppContext context = (AppContext) AppContext.getInstance();

        holder.status.setText(context.currentHouse.cellName + context.currentHouse.buildingName
                + context.currentHouse.unitName + " " + context.currentHouse.numberName);

        holder.orderStatus.setText(result.stateName+"\n"+result.payTypeName);
        holder.shopName.setText(result.shopName);
        holder.totalPrice.setText("合计:￥" + result.totalPrice);

        holder.cancelButton.setTag(result);
        holder.confirmButton.setTag(result);

        // stateId 0 with payType 2 shows only 交易取消; stateId 0 with any other payType shows 付款 and
        // 交易取消; every other stateId hides both buttons.
        if (result.stateId == 0) {
        	
        	if(result.payType==2){
        		 
        		  holder.cancelButton.setText(  "交易取消");
                  holder.payButton.setVisibility(View.GONE);
                  holder.cancelButton.setVisibility(View.VISIBLE);
        		
        	}else{
        		  holder.payButton.setText("付款");
                  holder.cancelButton.setText(  "交易取消");
                  holder.cancelButton.setVisibility(View.VISIBLE);
                  holder.payButton.setVisibility(View.VISIBLE);
        	}
          
        } else {
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }

        // Child rows are rebuilt on every bind, and removeAllViews drops those a recycled row
        // held, also when this order has no commodities.
        holder.childLayout.removeAllViews();
        if (null != result.commodityList && result.commodityList.size() > 0) {
            for (int i = 0; i < result.commodityList.size(); i++) {
                // Child views are not recycled: an order with 3 commodities inflates 3 new
                // myindent_item_child views on each bind.
                View childView = inflater.inflate(R.layout.myindent_item_child,
                        null);
                ImageView childImg = (ImageView) childView
                        .findViewById(R.id.img);
                TextView childName = (TextView) childView
                        .findViewById(R.id.name);
                TextView childPrice = (TextView) childView
                        .findViewById(R.id.money);
                TextView childNum = (TextView) childView
                        .findViewById(R.id.count);

                Commodity comm = result.commodityList.get(i);
                // An empty image URL skips the load, and the freshly inflated child shows the
                // layout's default image.
                if (!ZDevStringUtils.isEmpty(comm.imgUrlFull)) {
                    ZImgLoaders.getInstance(activity).createRequest().setPlaceholderRes(R.drawable.loadingpic)
                            .setErrorRes(R.drawable.loadingpicz).setUrl(comm.imgUrlFull)
                            .setTarget(childImg).into();
                }

                childName.setText(comm.commodityName);
                childPrice.setText("￥" + comm.price);
                childNum.setText(comm.num + "件");
                holder.childLayout.addView(childView);
            }
        }

        // New listener objects are attached on each bind, replacing the ones a recycled row held.
        holder.payButton.setOnClickListener(new OrderPayClickListener(this));
        holder.cancelButton.setOnClickListener(new OrderCloseClickListener(this));
        holder.confirmButton.setOnClickListener(new OrderConfirmClickListener(this));

        return convertView;
    }

    /**
     * Builds a GET request for the given order with payType fixed to "1" and sends it, passing
     * this adapter to PayRequestListener for the reply.
     */
    final void pay(String orderId) {
        ZHttpGetRequest request = ZRequestCreator
                .createGetRequest(activity,
                        "https://community.example/api/payment/createAlipayParams.htm");

        request.addParam("orderId", orderId);
        request.addParam("payType", "1");
        request.send(new PayRequestListener(this));
    }

    private final class OrderViewHolder {
        @BindID(viewId = R.id.order_sn)
        TextView orderSn;
        
        @BindID(viewId = R.id.status)
        TextView status;
        
        @BindID(viewId = R.id.order_status)
        TextView orderStatus;
        
        @BindID(viewId = R.id.shopName)
        TextView shopName;
        
        @BindID(viewId = R.id.child_linear)
        LinearLayout childLayout;
        
        @BindID(viewId = R.id.countprice)
        TextView totalPrice;
        
        @BindID(viewId = R.id.indent_buy)
        TextView payButton;
        
        @BindID(viewId = R.id.indent_OK)
        TextView confirmButton;
        
        @BindID(viewId = R.id.indent_zt)
        TextView cancelButton;
        
        @BindID(viewId = R.id.address)
        TextView address;
    }
}
