/*
 * Turns a tap on a category grid cell into a ClassGoodsActivity launch, passing that category's id
 * and name as the "classId" and "title" extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.ClassGoodsActivity;
import com.ralvedex.bbk.bean.Classification;

class ClassificationItemClickListener implements AdapterView.OnItemClickListener {

	final ClassificationFragment fragment;

	ClassificationItemClickListener(ClassificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes classification.data directly, so the grid adapter must be built from
		// that same list with no extra header cells.
		Classification.Data data = fragment.classification.data.get(position);
		Intent intent = new Intent(fragment.getActivity(), ClassGoodsActivity.class);
		intent.putExtra("classId", data.shopTypeId);
		intent.putExtra("title", data.shopTypeName);
		fragment.startActivity(intent);
	}

}
