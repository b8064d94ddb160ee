/*
 * Fetches the department list into the activity's department field, then hides the progress
 * layout. When the reply has state "0000" and at least one entry, it fills the content grid with a
 * department adapter. A failed or empty reply leaves the grid unfilled, with no message shown.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.DepartmentAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class DepartmentListTask extends ZDevAsyncExecutor {

    final DepartmentActivity activity;

    DepartmentListTask(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            BbkApi api = new BbkApi();
            this.activity.department = api.getDepartments();
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        // The progress layout is hidden whatever the outcome.
        this.activity.progressLayout.setVisibility(View.GONE);
        if (this.activity.department != null
                && this.activity.department.header.state.equals("0000")
                && this.activity.department.data.size() > 0) {
            this.activity.contentGrid.setAdapter(new DepartmentAdapter(
                    activity, this.activity.department.data));
        }
    }
}
