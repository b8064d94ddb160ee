/*
 * Shows a three-page intro in a ViewPager with a row of dots under it. initViews inflates the
 * pages and creates the adapter over a list that is still empty; setupPager fills that list before
 * setAdapter. Swipes arrive through onPageSelected and dot taps through onClick, and both go
 * through updateDots. updateDots keeps the current page's dot disabled and tracks it in
 * currentIndex. The OK button on the third page starts GuideLoginClickListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class GuideActivity extends Activity
	implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private View page1;
	private View page2;
	private View page3;
	private ImageView[] dots;
	private int currentIndex;

	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome2);

		initViews();
		setupPager();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		page1 = inflater.inflate(R.layout.guide_page1, null);
		page2 = inflater.inflate(R.layout.guide_page2, null);
		page3 = inflater.inflate(R.layout.guide_page3, null);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		// The adapter gets the list while it is still empty; all three pages are added in
		// setupPager before setAdapter runs.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		// The OK button is inside the inflated third page, so it is found there and not in the
		// activity layout.
		okButton = (Button)page3.findViewById(R.id.ok);
	}

	private void setupPager() {
		viewPager.setOnPageChangeListener(this);

		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);

		initDots(pageViews.size());

		okButton.setOnClickListener(new GuideLoginClickListener(this));

		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Dot i is child i of R.id.point, so the layout needs at least count children. The tag holds the
	 * page index for onClick. A disabled dot marks the current page, and dot 0 starts out current.
	 */
	private void initDots(int count) {
		LinearLayout ll = (LinearLayout)findViewById(R.id.point);
		dots = new ImageView[count];

		for (int i = 0; i < count; i++) {
			dots[i] = (ImageView)ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		updateDots(pos);
	}

	@Override
	public void onClick(View v) {
		// The tag was set to the dot's index in initDots.
		int position = (Integer)v.getTag();

		// setCurrentItem can also fire onPageSelected; whichever updateDots call runs second finds
		// currentIndex equal to position and returns.
		setCurrentPage(position);
		updateDots(position);
	}

	private void setCurrentPage(int page) {
		if (page < 0 || page >= 4) {
			return;
		}

		viewPager.setCurrentItem(page);
	}

	private void updateDots(int pos) {
		// A repeat of the current position is skipped. Otherwise, with currentIndex 1 and pos 2,
		// dot 2 is disabled, dot 1 is re-enabled and currentIndex becomes 2.
		if (pos < 0 || pos > 3 || currentIndex == pos) {
			return;
		}

		dots[pos].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex = pos;
	}
}
