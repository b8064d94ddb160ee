/*
 * Submits a complaint from ComplaintActivity. An empty description shows a toast; otherwise the
 * progress dialog is shown and the form goes out by one of two paths. With photos, each cached
 * image is renamed to a .jpg file and sent with the fields and an MD5 signature in a multipart
 * post, whose reply goes to activity.responseHandler. Without photos, ComplaintSubmitTask sends
 * the fields through BbkApi.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交报修信息的回掉函数
 */
class ComplaintSubmitClickListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintSubmitClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ZDevStringUtils.isEmpty(activity.descriptionEdit.getText().toString())) {
            NewDataToast.makeText(activity, "投诉问题描述不能为空").show();
        } else {
            activity.progressDialog.show();
            // imgUrls ends with the add-photo slot, so size - 1 is the photo count. With no photos
            // the form is sent by ComplaintSubmitTask instead of this multipart post.
            if (activity.imageAdapter.imgUrls.size() - 1 != 0) {
                File[] files = null;
                // For example, imgUrls with three entries holds two photos and the slot, so
                // fileCount is 2 and files uses indexes 0 and 1.
                int fileCount = activity.imageAdapter.imgUrls.size() - 1;
                if (fileCount > 0) {
                    files = new File[fileCount];
                    for (int num = 0; num < fileCount; num++) {
                        // The cache file path is the image loader's cache path followed by the MD5
                        // of the photo's URL in imgUrls.
                        String cachePath = new StringBuilder().append(
                                ZImgLoaders.getInstance(activity).getCachePath())
                                .append(ZDevMD5Utils.md5(activity.imageAdapter.imgUrls.get(num)))
                                .toString();
                        File file = new File(cachePath);
                        File refile = new File(new StringBuilder(cachePath)
                                .append(".jpg").toString());
                        if (file.exists()) {
                            // The cached file is renamed with a .jpg suffix before upload. After
                            // the rename, the old cache name no longer exists, so a second submit
                            // uses the already renamed file for that photo.
                            file.renameTo(refile);
                        }
                        // If neither the cache file nor its .jpg copy exists, files[num] stays
                        // null for that photo.
                        if (refile.exists()) {
                            files[num] = refile;
                        }
                    }
                }
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                if (files != null) {
                    for (int num = 0; num < fileCount; num++) {
                        try {
                            // Files go out under the names file0, file1 and so on, in the order of
                            // imgUrls.
                            params.put("file" + num, files[num]);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                AppContext app = (AppContext) AppContext.getInstance();
                // signData holds the same five fields that are posted below. The sign key is
                // passed only to signParams and is not added to the posted fields.
                Map<String, String> signData = new HashMap<String, String>();
                signData.put("accessId", "YOUR_ACCESS_ID");
                signData.put("suitTypeId", activity.selectedSuitTypeId);
                signData.put("suitContent", activity.descriptionEdit.getText()
                        .toString());
                signData.put("regUserId", app.loginUser.regUserId);
                signData.put("numberId", app.currentHouse.numberId);
                String sign = ZDevMD5Utils.signParams("YOUR_SIGN_KEY", signData);

                params.put("accessId", "YOUR_ACCESS_ID");
                params.put("suitTypeId", activity.selectedSuitTypeId);
                params.put("suitContent", activity.descriptionEdit.getText()
                        .toString());
                params.put("regUserId", app.loginUser.regUserId);
                params.put("numberId", app.currentHouse.numberId);
                // sign is added after the five signed fields and is not itself part of signData.
                params.put("sign", sign);
                // The reply is handled by activity.responseHandler rather than by this listener.
                client.post("http://api.service.example/xbyzhxq_api/suit/addSuitWork.htm", params,
                        activity.responseHandler);
            } else {
                new ComplaintSubmitTask(this).execute();
            }
        }
    }

}
