/*
 * Marks one option as chosen within a single property grid of the points-goods screen and records
 * it in the activity's selectedProperties. The grid's tag remembers the highlighted TextView, so
 * each click returns that view to the black outline and text before turning the new one white on
 * rect_click.
 */
package com.ralvedex.bbk.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ScrollGridView;

class IntegralPropertyItemClickListener implements AdapterView.OnItemClickListener {

    final IntegralDetailResponseListener owner;
    private final ScrollGridView gridView;

    IntegralPropertyItemClickListener(IntegralDetailResponseListener owner, ScrollGridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) gridView.getTag();
        if (tv != null) {
            //选中了，解除上次选中item
            tv.setBackgroundResource(R.drawable.rect_black);
            tv.setTextColor(Color.parseColor("#000000"));
        }
        tv = (TextView) view.findViewById(R.id.rb_att);
        tv.setBackgroundResource(R.drawable.rect_click);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        // The stored key is the TextView's String tag; put replaces an earlier pick with the same
        // key, so re-picking does not grow the map.
        gridView.setTag(tv);
        //记录所选属性
        owner.activity.selectedProperties.put((String) tv.getTag(), tv.getText().toString());
    }
}
