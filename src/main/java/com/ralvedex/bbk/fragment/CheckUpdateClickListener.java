/*
 * On click, asks the VersionManager bound to the settings fragment's activity to check the given
 * update address for a newer version.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.lanrilor.version.VersionManager;

/**
 * 检查更新
 * 
 *
 */
class CheckUpdateClickListener implements View.OnClickListener {

	final BBKSettringFragment fragment;

	CheckUpdateClickListener(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// The access id, sign and sysType=1 are written into the query string once here, not built
		// for each request.
		String url = "http://www.community-app.example/community_api/sysUpdate/findSysUpdate.htm?accessId=YOUR_ACCESS_ID&sysType=1&sign=YOUR_SIGN";
		VersionManager.getInstance(fragment.getActivity()).checkUpdate(url,true);

	}
}
