/*
 * Fetches the parcels for the current house's cell and the logged-in user's mobile number as one
 * page of up to 99999 records. It then hides the progress bar. On a good, non-empty reply it
 * writes a count line, with the total record count appended in color, and fills the list with
 * those parcels.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.EmsListAdapter;
import com.ralvedex.bbk.api.ExpressApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.ZDevStringUtils;

class EmsQueryTask extends ZDevAsyncExecutor {

    final EMSActivity activity;

    EmsQueryTask(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            ExpressApi api = new ExpressApi();
            this.activity.ems = api.findExpressInfoPage(99999, 1,
                    cxt.currentHouse.cellId, cxt.loginUser.mobileNo, 0);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        // The progress bar is hidden whatever the reply.
        this.activity.progressBar.setVisibility(View.GONE);
        if (this.activity.ems != null
                && this.activity.ems.header.state.equals("0000")
                && this.activity.ems.data.resultsList.size() > 0) {
            // The count line is written only when the server sends a non-empty total; the list is
            // filled either way.
            if (!ZDevStringUtils
                    .isEmpty(this.activity.ems.data.totalRecord)) {
                this.activity.emsNumView.setText("您有");
                this.activity.appendColored(this.activity.emsNumView,
                        this.activity.ems.data.totalRecord);
                this.activity.emsNumView.append("个快递");
            }
            this.activity.listView.setAdapter(new EmsListAdapter(
                    activity, this.activity.ems.data.resultsList));
        }
    }

}
