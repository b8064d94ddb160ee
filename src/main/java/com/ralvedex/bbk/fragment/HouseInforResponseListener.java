/*
 * Parses a news reply for HouseFragment and calls showNews with the results only when the state is
 * "0000" and the list holds at least one entry. A null parse result or any other reply is ignored,
 * and onFinish does nothing.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.bean.NewInfor;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class HouseInforResponseListener implements ResponseListener {

	final HouseFragment fragment;

	HouseInforResponseListener(HouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		NewInfor infor = ZDevBeanUtils.jsonToBean(response, NewInfor.class);
		if (infor != null && infor.header.state.equals("0000")) {
			if (infor.data.resultsList.size() > 0) {
				fragment.showNews(infor.data.resultsList);
			}

		}
	}

	@Override
	public void onFinish() {
	}

}
