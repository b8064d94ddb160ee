/*
 * Loads the communities of the chosen city, skipping the load when the same position is picked
 * again.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 城市选择监听器<br>
 * AddHouseActivity相关类
 */
class CitySelectedListener implements AdapterView.OnItemSelectedListener
{
    /**
     * 宿主
     */
    final AddHouseActivity activity;

    /**
     * 上次选中的位置
     */
    public int selectedPosition;

    /**
     * 唯一构造器
     * 
     * @param activity
     *            宿主
     */
    CitySelectedListener(AddHouseActivity activity)
    {
        this.activity = activity;
        // Starts at -1 so the first selection, at any position, triggers a load.
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        // communityNames is cleared on every selection, even a repeat; loadCommunities gets the
        // cityId at the same index in registerTotal.data.
        activity.communityNames.clear();
        if (selectedPosition != position)
        {
            selectedPosition = position;
            activity.loadCommunities(
                    activity.registerTotal.data.get(position).cityId);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        Log.i("TAG", "ccc...");
    }

}
