package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 自定义的异步任务 继承自ZDevAsyncExecutor控制
 */
class CommActiveFlowLoader extends ZDevAsyncExecutor {

    final CommActiveFlowActivity activity;

    CommActiveFlowLoader(CommActiveFlowActivity activity) {
        this.activity = activity;
    }

    /**
     * A 404 shows the no-activities toast. Any other result other than acceptedCode shows the
     * load-failed toast.
     */
    @Override
    public void onResult(int result) {
        activity.progressDialog.dismiss();
        if (result == acceptedCode) {
            activity.setupFlowView();
        } else if (result == 404) {
            NewDataToast.makeText(activity, "该小区暂时没有活动").show();
        } else {
            NewDataToast.makeText(activity, "加载失败")
                    .show();
        }
    }

    /**
     * A header state of "0000" with at least one activity yields acceptedCode. An empty list or
     * any other state yields 404, and a network error yields 0.
     */
    @Override
    public int doWork() {
        int ret;
        try {
            AppContext app = (AppContext) AppContext.getInstance();
            EstateActivityApi activeApi = new EstateActivityApi();
            activity.activeList = activeApi.findEstateActivities(
                    app.currentHouse.cellId, app.loginUser.regUserId);
            if ("0000".equals(activity.activeList.header.state) && activity.activeList.data.size() > 0) {
                ret = acceptedCode;
            } else {
                ret = 404;
            }
        } catch (NetConnectErrorException e) {
            e.handleException();
            // A network error is not 404, so it shows the load-failed toast.
            ret = 0;
        }
        return ret;
    }

}
