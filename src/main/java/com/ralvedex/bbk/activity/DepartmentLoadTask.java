/*
 * Loads the banner advertisements for the department screen, for the current house's cell and the
 * activity's ad placement. A good, non-empty reply is cached under the key "depart" in the slide
 * cache, copied into the activity's ad data and shown by rebuilding the banner. Any other reply
 * changes nothing.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

class DepartmentLoadTask extends ZDevAsyncExecutor {

    final DepartmentActivity activity;

    DepartmentLoadTask(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            BbkApi api = new BbkApi();
            this.activity.advertisement = api.getAdvertisements(
                    cxt.currentHouse.cellId, this.activity.adPlacementId);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        if (this.activity.advertisement != null && this.activity.advertisement.header.state.equals("0000")
                && this.activity.advertisement.data.size() > 0) {
            ZDevCaches cache = ZDevCaches.getInstance(activity, "slideCache");
            // The old entry is removed before the put, so the key ends up holding only this reply.
            cache.remove("depart");
            cache.put("depart", this.activity.advertisement);
            this.activity.adData = this.activity.advertisement.data;
            this.activity.setupBanner();
        }
    }

}
