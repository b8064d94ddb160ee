/*
 * Opens ConvenienceDetailActivity for a tapped shop type, passing that type's shopTypeId and
 * shopTypeName taken from the fragment's convenience data.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.ConvenienceDetailActivity;

/**
 * 本地便利点击事件
 *
 */
class ConvenienceItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCateFragment fragment;

    ConvenienceItemClickListener(SelectCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),
                ConvenienceDetailActivity.class);
        // position is used directly as the index into convenience.data with no header offset, so
        // row N must match data entry N.
        intent.putExtra("shopTypeId", fragment.convenience.data.get(position).shopTypeId);
        intent.putExtra("shopTypeName", fragment.convenience.data.get(position).shopTypeName);
        fragment.startActivity(intent);
    }
}
