package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.KeyListAdapter;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.ListKtyBeen;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PushPlateSeeResponseListener implements ResponseListener {
	final PushPlateSeeActivity activity;
	PushPlateSeeResponseListener(PushPlateSeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("成功" + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			
			// getString followed by parsing accepts data whether it arrives as an object or as
			// JSON text.
			JSONObject data = new JSONObject(jsonObject.getString("data"));
			
			JSONArray jsonArray = data.getJSONArray("resultsList");
			
			// An empty list only shows a toast; beens and the stored keyinfo stay unchanged.
			if (jsonArray.length() == 0) {
				NewDataToast.makeText(activity, "暂无钥匙").show();
			}else {
				//将接口返回值写入文件
				PreferenceStore.saveString(activity, "keyinfo", response);
				activity.beens.clear();
				for(int i=0;i<jsonArray.length();i++){
					String lockName = jsonArray.getJSONObject(i).getString("lockName");//钥匙名称
					String validity = jsonArray.getJSONObject(i).getString("validity");//有效期
					String lockType = jsonArray.getJSONObject(i).getString("lockType");//权限
					String userId = jsonArray.getJSONObject(i).getString("userId");
					String lockId = jsonArray.getJSONObject(i).getString("lockId");
					String community = jsonArray.getJSONObject(i).getString("community");//小区ID
					String pid = jsonArray.getJSONObject(i).getString("pid");
					ListKtyBeen key =new ListKtyBeen(lockName, validity, lockType, userId, lockId, community, pid);
					
						// Keys are appended to beens, which is cleared before the loop.
						activity.beens.add(key);
				}
						// The adapter is built once after the loop, over the whole beens.
						activity.adapter =new KeyListAdapter(activity, activity.beens);
						//调用自定义适配器显示图片文字
						activity.list.setAdapter(activity.adapter);
			}

		} catch (JSONException e) {
			// A missing field in any entry stops parsing; keys added before it stay in beens,
			// but no adapter is set.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		System.out.println("失败");
	}
}
