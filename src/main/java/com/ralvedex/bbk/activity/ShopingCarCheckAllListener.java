/*
 * Select-all handler for the cart. It sets ischeck on every GoodsSQL in activity.goods and writes
 * the same flag to the database by _ID. It then refreshes the adapter and recalculates the total.
 */
package com.ralvedex.bbk.activity;

import android.widget.CompoundButton;

import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;

class ShopingCarCheckAllListener implements CompoundButton.OnCheckedChangeListener {

	final ShopingCarActivity activity;
	
	ShopingCarCheckAllListener(ShopingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// With no goods or adapter loaded yet, there is nothing to mark.
		if(activity.goods == null || activity.adapter == null) {
			return;
		}
		DatabaseService dbService = new DatabaseService(activity);
		if(isChecked) {
			for(int i =0;i < activity.goods.size();i++) {
				GoodsSQL tmpGoodsSQL = activity.goods.get(i);
				tmpGoodsSQL.ischeck = 1;
				// Memory and database are updated together, so the flag survives later reloads
				// from the database.
				dbService.setChecked(1, tmpGoodsSQL._ID);
			}
			activity.adapter.notifyDataSetChanged();
		}else{
			for(int i =0;i < activity.goods.size();i++) {
				GoodsSQL tmpGoodsSQL = activity.goods.get(i);
				tmpGoodsSQL.ischeck = 0;
				dbService.setChecked(0, tmpGoodsSQL._ID);
			}
			activity.adapter.notifyDataSetChanged();
		}
		// This runs after all flags are set, so the total reflects the new selection.
		activity.calculateTotal();
	}

}
