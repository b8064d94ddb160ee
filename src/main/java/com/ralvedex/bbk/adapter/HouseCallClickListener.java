/*
 * Handles phone taps in HouseListAdapter rows: the view's tag holds that row's HouseViewHolder,
 * whose position selects the house whose phone is passed to callPhone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class HouseCallClickListener implements View.OnClickListener
{
    final HouseListAdapter adapter;

    HouseCallClickListener(HouseListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        HouseListAdapter.HouseViewHolder holder =(HouseListAdapter.HouseViewHolder) v.getTag();
        if(holder.phone== v){
            adapter.callPhone(adapter.houses.get(holder.position).phone);
            
        }
        
    }
}
