/*
 * Parses an advertisement JSON reply and, when its header state is "0000", stores the entries in
 * fragment.advertisements and shows them in the fragment's list through a new
 * AdvertisementAdapter.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.adapter.AdvertisementAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 查询广告栏信息
 *
 */
class SelectCateResponseListener implements ResponseListener {

    final SelectCateFragment fragment;

    SelectCateResponseListener(SelectCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        Advertisement advertisements = ZDevBeanUtils.jsonToBean(response,
                Advertisement.class);
        // Any other outcome, an unparsed reply or another state, sets a null adapter, which
        // empties the list and leaves fragment.advertisements as it was.
        if (advertisements != null && advertisements.header.state.equals("0000")) {
            fragment.advertisements = advertisements.data;
            fragment.listView.setAdapter(new AdvertisementAdapter(fragment.getActivity(),
                    fragment.advertisements));
        } else {
            fragment.listView.setAdapter(null);
        }
    }

    @Override
    public void onFinish() {
    }
}
