/*
 * Checks and submits a new topic from PostActivity. The content must be non-empty and the
 * agreement box checked, and each failure is reported in a toast. With photos, each cached image
 * is renamed to a .jpg and sent in a multipart post with signed fields, and
 * activity.responseHandler gets the reply. With no photos, SubmitTopicTask sends the topic through
 * TopicApi instead. Both paths show the progress dialog first.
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

class SubmitTopicClickListener implements View.OnClickListener {
    final PostActivity activity;

    SubmitTopicClickListener(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The content check comes first, so an empty post never reaches the agreement toast.
        if (ZDevStringUtils.isEmpty(activity.contentEdit.getText()
                .toString())) {
            NewDataToast.makeText(activity, "帖子内容不能为空").show();
        } else {
            if (!activity.agreeCheckBox.isChecked()) {

                NewDataToast.makeText(activity, "请确认用户协议").show();
            } else {
                // Shown before the branch, so both upload paths start with the dialog visible.
                activity.progressDialog.show();

                // The last entry of the picture list is the "add photo" item
                if (activity.picAdapter.imgUrls.size() - 1 != 0) {

                    File[] files = null;

                    // The trailing add item is not a photo; for example, 4 entries give 3 photos,
                    // sent as file0 to file2.
                    int pics = activity.picAdapter.imgUrls
                            .size() - 1;

                    if (pics > 0) {
                        files = new File[pics];
                        for (int i = 0; i < pics; i++) {

                            StringBuilder picPathBuilder = new StringBuilder();

                            // Each photo is found in the image loader's cache directory under the
                            // MD5 of its URL from imgUrls.
                            String sourcePath = ZImgLoaders.getInstance(
                                    activity).getCachePath();

                            picPathBuilder.append(sourcePath);

                            String name = ZDevMD5Utils
                                    .md5(activity.picAdapter.imgUrls
                                            .get(i));
                            picPathBuilder.append(name);
                            File file = new File(
                                    picPathBuilder.toString());
                            // Give the cached image a .jpg name before uploading it
                            picPathBuilder.append(".jpg");
                            File newFile = new File(
                                    picPathBuilder.toString());
                            // The rename happens once; on a later submit the plain file is gone
                            // but the .jpg exists, so it is still picked up.
                            if (file.exists()) {
                                file.renameTo(newFile);
                            }
                            // If neither file exists, that slot of files stays null.
                            if (newFile.exists()) {
                                files[i] = newFile;
                            }
                        }
                    }

                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();

                    // An empty imgUrls gives pics of -1, so files stays null and only the text
                    // fields are posted.
                    if (files != null) {
                        for (int i = 0; i < pics; i++) {

                            try {
                                // Part names are "file" plus the index, such as file0 and file1.
                                params.put("file" + i,
                                        files[i]);
                            } catch (FileNotFoundException e) {

                                // A file that cannot be opened is left out, and the other parts
                                // are still sent.
                                e.printStackTrace();
                            }
                        }
                    }

                    AppContext context = (AppContext) AppContext
                            .getInstance();

                    // Signed fields are accessId, typeId, content, userId and cellId; sign and the
                    // photo parts are outside the signature.
                    Map<String, String> maps = new HashMap<>();
                    maps.put("accessId", "YOUR_ACCESS_ID");
                    maps.put("typeId", activity.typeId);
                    maps.put("content", activity.contentEdit.getText()
                            .toString());
                    maps.put("userId", context.loginUser.regUserId);
                    maps.put("cellId", context.currentHouse.cellId);
                    String sign = ZDevMD5Utils.signParams("YOUR_SIGN_KEY",
                            maps);

                    // These must match the map's pairs exactly, since sign was computed from them.
                    params.put("accessId", "YOUR_ACCESS_ID");
                    params.put("typeId", activity.typeId);
                    params.put("content", activity.contentEdit.getText()
                            .toString());
                    params.put("userId", context.loginUser.regUserId);
                    params.put("cellId", context.currentHouse.cellId);
                    params.put("sign", sign);
                    client.post("http://www.community-api.example/xbyzhxq_api/topic/addTopicInfo.htm", params,
                            activity.responseHandler);
                } else {
                    // With no photos, the topic goes through TopicApi in a background task instead
                    // of a multipart post.
                    new SubmitTopicTask(this).execute();

                }

            }
        }
    }
}
