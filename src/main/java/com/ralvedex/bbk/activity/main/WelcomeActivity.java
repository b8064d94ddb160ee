package com.ralvedex.bbk.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.GuideActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.BBKLoginUserHouse;

/**
 * 启动界面. Shows the welcome picture for a moment, then leads on: the first start goes to the
 * guide (which ends at login), a kept login with a verified house goes straight to MainActivity,
 * anything else to LoginActivity. The push receiver also opens this screen as its fallback.
 */
public class WelcomeActivity extends Activity implements Runnable {

	/** PreferenceStore key, set once the guide has been opened. */
	private static final String KEY_GUIDE_SHOWN = "guideShown";
	/** How long the welcome picture stays, in milliseconds. */
	private static final long DELAY = 2000;

	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		handler.postDelayed(this, DELAY);
	}

	/**
	 * Leaving during the wait (Back) cancels the next screen.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public void run() {
		Class<? extends Activity> next;
		if (!"1".equals(PreferenceStore.getString(this, KEY_GUIDE_SHOWN))) {
			PreferenceStore.saveString(this, KEY_GUIDE_SHOWN, "1");
			next = GuideActivity.class;
		} else if (hasVerifiedLogin()) {
			next = MainActivity.class;
		} else {
			next = LoginActivity.class;
		}
		startActivity(new Intent(this, next));
		finish();
	}

	/**
	 * True when a login was kept (AppContext restores it on start) and one of its houses is
	 * verified (userStateId 1), the same test the login makes before opening MainActivity.
	 */
	private boolean hasVerifiedLogin() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		if (appContext.loginUser == null || appContext.loginUser.rhUserHouseList == null) {
			return false;
		}
		for (BBKLoginUserHouse house : appContext.loginUser.rhUserHouseList) {
			if (house.userStateId == 1) {
				return true;
			}
		}
		return false;
	}
}
