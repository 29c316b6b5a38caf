/*
 * Pages through a fixed array of prebuilt GridViews. Each GridView is attached to the ViewPager
 * when its page is needed and detached when the pager drops it.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GridPagerAdapter extends PagerAdapter {
	private final GridView[] gridViews;

	public GridPagerAdapter(GridView[] gridViews) {
		this.gridViews = gridViews;
	}

	/**
	 * Uses the View-container overloads, so the container must be the ViewPager, because it is
	 * cast to one.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(gridViews[position]);
	}

	@Override
	public int getCount() {
		return gridViews.length;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * The GridView itself serves as the page key, which is why isViewFromObject compares by
	 * identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(gridViews[position]);
		return gridViews[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
