/*
 * Forwards a click on a MainOprationAdapter row to that adapter's listener, passing the holder's
 * button and the position captured when this listener was created.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class OperationClickListener implements View.OnClickListener
{
    private final MainOprationAdapter.OprationViewHolder holder;
    private final int position;
    final MainOprationAdapter adapter;

    OperationClickListener(MainOprationAdapter adapter, MainOprationAdapter.OprationViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        System.out.println("111111");
        adapter.listener.onItemClick(holder.button, position);
    }
}
