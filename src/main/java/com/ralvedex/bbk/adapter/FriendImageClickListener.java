package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.PicHuaDongActivity;

class FriendImageClickListener implements OnClickListener {

    final FriendImageAdapter adapter;

    FriendImageClickListener(FriendImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(adapter.context, PicHuaDongActivity.class);
        intent.putStringArrayListExtra("picList", adapter.imageUrls);
        adapter.context.startActivity(intent);
    }

}
