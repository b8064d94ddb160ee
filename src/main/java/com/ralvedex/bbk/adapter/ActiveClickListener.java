/*
 * Opens ActiveDetailActivity for one BBKActiveList.Active when a view is clicked, putting that
 * active into the Intent under the key "active" and starting it from the owning
 * ActiveListAdapter's context.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ActiveDetailActivity;
import com.ralvedex.bbk.bean.BBKActiveList;

class ActiveClickListener implements View.OnClickListener
{
    final ActiveListAdapter adapter;

    private final BBKActiveList.Active active;
    
    ActiveClickListener(ActiveListAdapter adapter, BBKActiveList.Active active)
    {
        this.adapter = adapter;
        this.active = active;
        
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, ActiveDetailActivity.class);
        intent.putExtra("active", active);
        adapter.context.startActivity(intent);
    }
}
