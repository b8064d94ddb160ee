/*
 * Fills a grid of borrowable goods, one borrowgoodgrid_item cell per entry, showing the goods
 * name, how many remain and a thumbnail. Cells reuse a BorrowGoodsHolder from the view tag.
 * Thumbnails load through ZImgLoaders with the stored context.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKBorrowGoods.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class BorrowGoodsAdapter extends BaseAdapter {
	/**
	 * Kept for ZImgLoaders.getInstance, which takes a Context; layout inflation goes through the
	 * separate inflater.
	 */
	private Context context;
	private LayoutInflater inflater;
	public List<ResultsList> goods;

	public BorrowGoodsAdapter(Context context, List<ResultsList> goods) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BorrowGoodsHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.borrowgoodgrid_item, null);
			holder = new BorrowGoodsHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {

			holder = (BorrowGoodsHolder) convertView.getTag();
		}

		ResultsList good = (ResultsList) getItem(position);
		// departmentView holds the goods name, and cellView holds the remaining count.
		holder.departmentView.setText(good.goodsName);
		// The remaining count is goodsNum minus borrowCount, e.g. 10 in stock with 3 lent out
		// shows "剩余7件".
		holder.cellView.setText("剩余" + (good.goodsNum - good.borrowCount) + "件");
		// Only a non-empty imgUrlFull starts a load, with "_200" appended to the URL. loadingpic
		// shows while loading and loadingpicz shows on error.
		if (!ZDevStringUtils.isEmpty(good.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(good.imgUrlFull + "_200").setTarget(holder.imageView).into();
		}
		return convertView;
	}

	private class BorrowGoodsHolder {

		@BindID(viewId = R.id.img_view)
		ImageView imageView;
		@BindID(viewId = R.id.department_text)
		TextView departmentView;
		@BindID(viewId = R.id.cell_text)
		TextView cellView;

	}

}
