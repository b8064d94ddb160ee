/*
 * On click, rebuilds the owning GoodsImageAdapter's urls list from the full URLs of its images and
 * starts PicHuaDongActivity with that list as the picList extra.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.bean.GoodsDetail;

import java.util.ArrayList;

class ImgListClickListener implements View.OnClickListener {

	final GoodsImageAdapter owner;

	ImgListClickListener(GoodsImageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Clearing first keeps URLs from earlier clicks from accumulating in the shared list.
		owner.urls.clear();
		for (GoodsDetail.ImgList img : owner.images) {
			owner.urls.add(img.imgUrlFull);
		}
		Intent intent = new Intent(owner.context, PicHuaDongActivity.class);

		// The cast needs owner.urls to be an ArrayList at runtime; any other List type throws
		// ClassCastException here.
		intent.putStringArrayListExtra("picList", (ArrayList<String>) owner.urls);
		owner.context.startActivity(intent);

	}

}
