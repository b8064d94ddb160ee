/*
 * Fills the announcement list from a JSON news reply: the parsed New goes into fragment.news, the
 * NewAdapter is created on the first reply and given the new list afterwards, adLogo shows the
 * first item's image and opens its detail, and a short reply marks loading finished. The load
 * dialog is dismissed by both callbacks.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.NewAdapter;
import com.ralvedex.bbk.bean.New;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 添加公告信息到页面上
 *
 */
class VolunteerNewResponseListener implements ResponseListener {

    final VolunteerNewFragment fragment;

    VolunteerNewResponseListener(VolunteerNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        fragment.loadDialog.dismiss();
        fragment.news = ZDevBeanUtils.jsonToBean(response, New.class);
        // A null adapter means this is the first reply; later replies keep the attached adapter
        // and only replace its list before notifying.
        if (fragment.adapter == null) {
            fragment.adapter = new NewAdapter(fragment.getActivity(), fragment.news.data.resultsList);
            fragment.volunteerList.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.list = fragment.news.data.resultsList;
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.news.data.resultsList.size() > 0) {
            // An empty imgFull skips only the image request; adLogo still gets its click handler
            // when there is at least one item.
            if (!ZDevStringUtils.isEmpty(fragment.news.data.resultsList.get(0).imgFull)) {
                ZImgLoaders.getInstance(fragment.getActivity()).createRequest()
                        .setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
                        .setUrl(fragment.news.data.resultsList.get(0).imgFull)
                        .setTarget(fragment.adLogo).into();
            }
            fragment.adLogo.setOnClickListener(new OpenVolunteerNewDetailListener(this));
        }
        // Under 20 items means the list is complete: 5 items show "已显示全部", and 20 items leave
        // finishedLoad uncalled.
        if (fragment.news.data.resultsList.size() < 20) {
            fragment.volunteerList.finishedLoad("已显示全部");
        }
    }

    @Override
    public void onFinish() {
        fragment.loadDialog.dismiss();
    }
}
