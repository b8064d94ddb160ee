/*
 * Opens PicHuaDongActivity with all of the adapter's image URLs and the index of the tapped
 * picture.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.PicHuaDongActivity;

class FriendImageClickListener implements OnClickListener {

    final FriendImageAdapter adapter;
    private final int position;

    FriendImageClickListener(FriendImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(adapter.context, PicHuaDongActivity.class);
        // Passed in imgList order, so the "position" extra picks the matching URL, for example
        // position 2 picks the third picture.
        intent.putStringArrayListExtra("picList", adapter.imageUrls);
        // the viewer opens at the tapped picture
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }

}
