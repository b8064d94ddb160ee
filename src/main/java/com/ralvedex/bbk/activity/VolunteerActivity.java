package com.ralvedex.bbk.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.fragment.VolunteerBMFragment;
import com.ralvedex.bbk.fragment.VolunteerHelpFragment;
import com.ralvedex.bbk.fragment.VolunteerNewFragment;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.annotation.BindID;

/**
 * Deprecated fragment host that swaps three volunteer panels in one container: initData adds the
 * first panel, radiobottomClick hides every created panel and shows or lazily creates the one
 * matching the clicked view's id, and initView wires the back button.
 */
@Deprecated
public class VolunteerActivity extends ZDevFActivity {
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	private FragmentManager fragmentManager;
	/**
	 * Each panel is created at most once and after that is only hidden and shown, so each keeps
	 * its instance while switching.
	 */
	private VolunteerNewFragment newFragment = null;
	private VolunteerHelpFragment helpFragment = null;
	private VolunteerBMFragment registerFragment = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_volunteer;
	}

	@Override
	public void initData() {
		titleView.setText("志愿者");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// newFragment is always null on a fresh instance, so the first panel is added here.
		if (newFragment == null) {
			newFragment = new VolunteerNewFragment();
			transaction.add(R.id.volunteer_content, newFragment);
		} else {
			transaction.show(newFragment);
		}
		transaction.commit();
	}

	public void radiobottomClick(View v) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// An id outside these three cases leaves every panel hidden.
		switch (v.getId()) {
		case R.id.navig_btn_main:
			if (newFragment == null) {
				newFragment = new VolunteerNewFragment();
				transaction.add(R.id.volunteer_content, newFragment);
			} else {
				transaction.show(newFragment);
			}
			break;
		case R.id.navig_btn_house:
			if (registerFragment == null) {
				registerFragment = new VolunteerBMFragment();
				transaction.add(R.id.volunteer_content, registerFragment);
			} else {
				transaction.show(registerFragment);
			}
			break;
		case R.id.volunteer_help:
			if (helpFragment == null) {
				helpFragment = new VolunteerHelpFragment();
				transaction.add(R.id.volunteer_content, helpFragment);
			} else {
				transaction.show(helpFragment);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hides only the panels already created, skipping any still null, then commits the transaction
	 * it was given.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (newFragment != null) {
			transaction.hide(newFragment);
		}
		if (registerFragment != null) {
			transaction.hide(registerFragment);
		}
		if (helpFragment != null) {
			transaction.hide(helpFragment);
		}
		transaction.commit();
	}

	@Override
	public void initView() {
		// Back navigation is the only listener set here; panel switching comes through
		// radiobottomClick.
		backButton.setOnClickListener(new VolunteerBackListener(this));
	}

}
