/*
 * Submits a new repair order from the form, and an empty description only shows a toast. With no
 * pictures, SubmitRepairTask sends the order. Otherwise the pictures are taken from the image
 * cache and posted with the form fields as one multipart request, whose reply goes to the
 * activity's responseHandler.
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

class SubmitRepairListener implements View.OnClickListener {

	final RepairsActivity activity;
	
	SubmitRepairListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.description_et.getText().toString())) {
			NewDataToast.makeText(activity, "报修问题描述不能为空").show();
		}
		else {
			// The dialog is shown before either path. The last imgUrls entry is not a picture, so
			// size() - 1 is the picture count; for example, 4 entries mean 3 pictures.
			activity.progressDialog.show();
			//没有上传图片
			if (activity.adapter.imgUrls.size() - 1 == 0) {
				new SubmitRepairTask(this).execute();
			}
			else {
			
				//取出缓存的图片文件，重命名后加入到参数中
				int imgSize = activity.adapter.imgUrls.size() - 1;
				File[] files = null;
				if (imgSize > 0) {
					files = new File[imgSize];
					for (int i = 0; i < imgSize; i++) {
						// Each cache file is named by the cache path plus the MD5 of the picture's
						// URL.
						String appFileName = ZImgLoaders.getInstance(activity).getCachePath() + ZDevMD5Utils.md5(activity.adapter.imgUrls.get(i));
						File appFile = new File(appFileName);
						if (appFile.exists()) {
							File newFile = new File(appFileName+".jpg");
							// ".jpg" is appended to the name. A missing cache file leaves files[i]
							// null unless an earlier submission already renamed it.
							appFile.renameTo(newFile);
							files[i] = newFile;
						} else if (new File(appFileName + ".jpg").exists()) {
							files[i] = new File(appFileName + ".jpg");
						}
						
					}
				}
				
				//开始组装提交参数
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				
				if (files != null) {
					for (int i = 0; i < imgSize; i++) {
						try {
							// Pictures are added as file0, file1 and so on by grid position; a
							// file that cannot be opened is skipped with a printed stack trace.
							params.put("file" + i, files[i]);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				
				AppContext context = (AppContext) AppContext.getInstance();
				String accessId = "YOUR_ACCESS_ID";
				
				Map<String, String> sMaps = new HashMap<String, String>();
				sMaps.put("accessId", accessId);
				sMaps.put("typeId", activity.typeId);
				sMaps.put("repairContent", activity.description_et.getText().toString());
				sMaps.put("regUserId", context.loginUser.regUserId);
				sMaps.put("numberId", context.currentHouse.numberId);
				
				// The sign covers the same five values that are then added to params, so a field
				// changed in one place must be changed in the other.
				String sign = ZDevMD5Utils.signParams("YOUR_SIGN_KEY", sMaps);
				
				params.put("accessId", accessId);
				params.put("typeId", activity.typeId);
				params.put("repairContent", activity.description_et.getText().toString());
				params.put("regUserId", context.loginUser.regUserId);
				params.put("numberId", context.currentHouse.numberId);
				params.put("sign", sign);
				
				client.post("http://www.community-service.example/xbyzhxq_api/repair/addRepairWork.htm", params, activity.responseHandler);
			
			}
		}
		
	}

}
