/*
 * Receives the news list for HouseFragment and closes the loading dialog in both callbacks. If the
 * reply parsed and has a data section, it stores the reply in newInformation and gives the list a
 * fresh NewInformationAdapter. No state check is made here. HouseItemClickListener later reads
 * newInformation to resolve taps.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.adapter.NewInformationAdapter;
import com.ralvedex.bbk.bean.NewInformation;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class HouseNewsResponseListener implements ResponseListener {

	final HouseFragment fragment;

	HouseNewsResponseListener(HouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		fragment.dialog.dismiss();
		NewInformation information = ZDevBeanUtils.jsonToBean(response, NewInformation.class);
		if (information == null || information.data == null) {
			return;
		}
		fragment.newInformation = information;
		fragment.newsList.setAdapter(new NewInformationAdapter(fragment.getActivity(), fragment.newInformation.data.resultsList));
	}

	@Override
	public void onFinish() {
		fragment.dialog.dismiss();
	}

}
