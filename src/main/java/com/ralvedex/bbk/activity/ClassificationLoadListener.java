/*
 * Handles the reply to the classification load request. The body is parsed into
 * activity.classification. With header state "0000" its data fills the grid: ClassificationAdapter
 * is created on the first reply, and later replies swap items into the existing adapter. Any other
 * state shows the server message, and an empty body or a failed parse shows the load-failed toast.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.ClassificationAdapter;
import com.ralvedex.bbk.bean.Classification;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * Classification Loader Listener
 */
class ClassificationLoadListener implements ResponseListener {

    final ClassificationActivity activity;

    ClassificationLoadListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        // Dismissing before parsing closes the dialog on every reply, whatever the outcome.
        activity.progressDialog.dismiss();
        if (ZDevStringUtils.isNotEmpty(response)) {
            activity.classification = ZDevBeanUtils.jsonToBean(
                    response, Classification.class);
            if (activity.classification != null) {
                if ("0000".equals(activity.classification.header.state)) {
                    // The adapter is built only once. Later replies replace items and call
                    // notifyDataSetChanged, so the grid keeps the same adapter instance.
                    if (activity.classAdapter == null) {
                        activity.classAdapter = new ClassificationAdapter(
                                activity, activity.classification.data);
                        activity.allianceGridView.setAdapter(activity.classAdapter);
                    } else {
                        activity.classAdapter.items = activity.classification.data;
                        activity.classAdapter.notifyDataSetChanged();
                    }
                } else {
                    NewDataToast.makeText(activity, activity.classification.header.msg)
                            .show();
                }
            } else {
                NewDataToast.makeText(activity, "加载失败").show();
            }
        } else {
            NewDataToast.makeText(activity, "加载失败").show();
        }
    }

    /**
     * This callback dismisses the progress dialog and always shows the load-failed toast.
     */
    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        NewDataToast.makeText(activity, "加载失败").show();
    }

}
