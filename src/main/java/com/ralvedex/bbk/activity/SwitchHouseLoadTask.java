/*
 * Loads the logged-in user's houses and lists them for switching. doWork stores
 * RegisterApi.getUserInfo's reply for loginUser.regUserId in activity.loginTotal. onResult closes
 * the progress dialog and, on state "0000", shows rhUserHouseList.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.HouseSwitchAdapter;
import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class SwitchHouseLoadTask extends ZDevAsyncExecutor
{
    final SwitchHouseActivity activity;

    SwitchHouseLoadTask(SwitchHouseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int workId)
    {
        activity.progressDialog.dismiss();
        if (activity.loginTotal != null
                && activity.loginTotal.header.state
                        .equals("0000"))
        {
            // An empty house list leaves the list view's adapter as it was, and a failed reply
            // shows no message.
            if (activity.loginTotal.data.rhUserHouseList.size() > 0)
            {
                HouseSwitchAdapter adapter = new HouseSwitchAdapter(activity,
                        activity.loginTotal.data.rhUserHouseList);
                activity.houseListView.setAdapter(adapter);
            }

        }
    }

    @Override
    public int doWork()
    {
        try
        {
            AppContext appContext = (AppContext) AppContext.getInstance();
            RegisterApi registerApi = new RegisterApi();
            activity.loginTotal = registerApi.getUserInfo(
                    appContext.loginUser.regUserId);

        }
        catch (NetConnectErrorException e)
        {
            // A connection error leaves loginTotal unchanged for onResult to check.
            e.handleException();
        }
        return 0;
    }

}
