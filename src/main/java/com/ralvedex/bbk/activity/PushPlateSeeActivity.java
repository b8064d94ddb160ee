/*
 * Shows the logged-in user's keys as fetched from the server. Every onStart posts a
 * findUserKeyList request carrying the user's regUserId, paging values and a signature, and hands
 * the reply to PushPlateSeeResponseListener with this activity. The list, adapter and beens are
 * package-visible and are not assigned by this class's own methods. Header clicks go to back and
 * call listeners. The call listener's path leads to showCallDialog, which confirms the number
 * before passing it on.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.KeyListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.ListKtyBeen;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

public class PushPlateSeeActivity extends ZDevActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_pushplatesee;
    }


    @Override
    public void initData() {
        head_title.setText("查看钥匙");
        // Uses the list_null drawable as the item selector. Pressed rows therefore show that
        // drawable instead of the default highlight.
        list.setSelector(R.drawable.list_null);
    }

    @Override
    public void initView() {
        head_return.setOnClickListener(new PushPlateSeeBackListener(this));
        head_service.setOnClickListener(new PushPlateSeeCallListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The key list is refetched on every onStart, including when the user returns to this
        // screen.
        loadKeyList();
    }

    private void loadKeyList() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        ZHttpPostRequest request = ZRequestCreator.createPostRequest(this, "http://www.service.example/xbyzhxq_api/mdLock/findUserKeyList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        // Needs appContext.loginUser already set; the request is tied to the logged-in user's
        // regUserId.
        request.addParam("regUserId", appContext.loginUser.regUserId);
        // Asks for page 1 with a countPerPages of 10101.
        request.addParam("countPerPages", "10101");
        request.addParam("pageNumbers", "1");
        // The signature is added only after every parameter has been added.
        request.addSign("YOUR_SIGN_KEY");
        // The response is handled asynchronously by the listener, which receives this activity.
        request.send(new PushPlateSeeResponseListener(this));

    }


    /**
     * 弹出是否拨打电话对话框
     *
     * @param phone 电话号码
     */
    public void showCallDialog(final String phone) {

        DialogBuildUtils builder = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog);

        builder.setTitle("提示:");

        builder.setMessage("是否拨打: " + phone);

        // The number is handed to CallPhoneConfirmListener and acted on only when "拨打" is pressed.
        builder.setYesButton("拨打", new CallPhoneConfirmListener(this, phone));

        builder.setNoButton("取消", null);

        Dialog dialog = builder.getDialog();

        dialog.show();

    }


    @BindID(viewId = R.id.head_return)
    private Button head_return;
    @BindID(viewId = R.id.head_title)
    private TextView head_title;
    @BindID(viewId = R.id.head_service)
    private ImageButton head_service;
    @BindID(viewId = R.id.list)
    ListView list;

    /**
     * Not assigned by this class's own methods. It stays null until something else sets it.
     */
    KeyListAdapter adapter;

    List<ListKtyBeen> beens = new ArrayList<ListKtyBeen>();

}
