/*
 * Pages a ViewPager through a list of views built in advance. Each page's key object is the view
 * itself, which is added to the pager when needed and removed when it is destroyed.
 */
package com.ralvedex.bbk.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter
{

	private ArrayList<View> views;

	public ViewPagerAdapter(ArrayList<View> views)
	{
		this.views = views;
	}

	@Override
	public int getCount()
	{
		return views != null ? views.size() : 0;
	}

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	/**
	 * Inserts the view at child index 0 of the pager and returns that same view. The view must not
	 * already have a parent.
	 */
	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}
}
