/*
 * Click listener that AdvertisementAdapter attaches to each advertisement row, holding a reference
 * to that adapter.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class AdClickListener implements View.OnClickListener 
{
    final AdvertisementAdapter adapter;

    AdClickListener(AdvertisementAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v)
    {
      
        
    }

}
