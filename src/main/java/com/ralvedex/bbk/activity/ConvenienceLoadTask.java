/*
 * Loads the first shop page for the convenience screen into the activity's shared detail field,
 * using its page size, page index, shop type and coordinates. onResult dismisses the loading
 * dialog. On a good reply with rows, it builds and attaches the list adapter. A network error goes
 * to the exception's own handler, and the task still returns 0.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.ralvedex.bbk.adapter.ConvenienceListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ConvenienceLoadTask extends ZDevAsyncExecutor {

    final ConvenienceDetailActivity activity;

    private final Dialog loadingDialog;

    ConvenienceLoadTask(ConvenienceDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        loadingDialog = dialog;
    }

    @Override
    public int doWork() {
        try {
            System.out.println("longitude="+activity.longitude);
            System.out.println("latitude="+activity.latitude);
            BbkApi api = new BbkApi();
            this.activity.detail = api.getShopInfoList(this.activity.pageSize, this.activity.pageIndex, this.activity.shopTypeId, this.activity.longitude, this.activity.latitude);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        loadingDialog.dismiss();
        // A null detail, a state other than "0000" or an empty list all end in the no-data toast.
        if (this.activity.detail != null
                && this.activity.detail.header.state.equals("0000")
                && this.activity.detail.data.resultsList.size() > 0) {
            // An adapter that already exists is left as it is, so this task only fills the list
            // the first time.
            if (this.activity.adapter == null) {
                this.activity.adapter = new ConvenienceListAdapter(activity,
                        this.activity.detail.data.resultsList);
                this.activity.listView.setAdapter(this.activity.adapter);
                if (this.activity.detail.data.resultsList.size() < 20) {
                    this.activity.listView.finishedLoad("已显示全部");
                }
            }
        } else {
            NewDataToast.makeText(activity, "暂时还没有数据").show();
        }
    }

}
