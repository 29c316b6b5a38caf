/*
 * Shows two gift lists, received and sent, as pages of a ViewPager. Two text tabs sit above it,
 * with an underline view whose width is set to a fifth of the screen. Tab taps go through
 * selectTab, which moves the pager and recolours the tabs. Page swipes are reported to
 * GiftPageChangeListener, which is given this activity. The fragments list fixes the page order:
 * index 0 is received and index 1 is sent. currentTab records the index that selectTab last
 * applied.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class CCMMyGiftActivity extends BaseActivity implements android.view.View.OnClickListener {

	public android.widget.RelativeLayout backLayout;
	public android.widget.TextView titleView;
	public android.view.View tabLineView;
	public android.widget.TextView getTab;
	public android.widget.TextView sendTab;
	/**
	 * Starts at 0, which matches the pager's first page. Because selectTab returns early when the
	 * target equals currentTab, tapping the received tab at start does nothing.
	 */
	public int currentTab = 0;
	public androidx.viewpager.widget.ViewPager viewPager;
	public java.util.List<androidx.fragment.app.Fragment> fragments = new java.util.ArrayList<androidx.fragment.app.Fragment>();
	public int tabLineWidth;
	public static final int DEFAULT_TAB = 0;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_my_gift_layout);

		backLayout = (android.widget.RelativeLayout) findViewById(com.melvania.velrerex.R.id.top_back);

		titleView = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.top_title);

		titleView.setText(getString(com.melvania.velrerex.R.string.my_gift));

		tabLineView = findViewById(com.melvania.velrerex.R.id.my_gift_line_view);

		getTab = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.my_gift_get);

		sendTab = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.my_gift_send);

		viewPager = (androidx.viewpager.widget.ViewPager) findViewById(com.melvania.velrerex.R.id.my_gift_list_viewpager);

		app.mygift.ReceivedGiftFragment myGetFragment = new app.mygift.ReceivedGiftFragment();
		app.mygift.SentGiftFragment mySendFragment = new app.mygift.SentGiftFragment();

		fragments.add(myGetFragment);
		fragments.add(mySendFragment);

		// Both fragments are already in the list at this point, so the adapter reports a count of
		// 2 from its first query.
		viewPager.setAdapter(new MyGiftPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new com.melvania.velrerex.settings.callbacks.GiftPageChangeListener(this));
        // Example: on a screen 1080 pixels wide, the line is 1080 / 5.0 = 216 pixels. Any fraction
        // is dropped by the int cast.
        tabLineWidth = (int) (app.core.async.ScreenMetrics.screenWidth / 5.0F);
        android.widget.RelativeLayout.LayoutParams lineParams = (android.widget.RelativeLayout.LayoutParams)tabLineView.getLayoutParams();
        // The params object is changed in place during onCreate, before the first layout pass
        // reads it, so no setLayoutParams call is made.
        lineParams.width = tabLineWidth;
		getTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	/**
	 * Returns early when the target is already the current tab, so repeated taps neither move the
	 * pager nor recolour anything. Only 0 and 1 get colours; any other index moves the pager but
	 * leaves both tab colours as they were.
	 */
	public final void selectTab(int targetTab) {
		if (currentTab == targetTab) {
			return;
		}
		currentTab = targetTab;

		viewPager.setCurrentItem(currentTab);

		if (currentTab == 0) {
			getTab.setTextColor(getResources().getColor(com.melvania.velrerex.R.color.black));
			sendTab.setTextColor(getResources().getColor(com.melvania.velrerex.R.color.gray_99));
		} else if (currentTab == 1) {
			sendTab.setTextColor(getResources().getColor(com.melvania.velrerex.R.color.black));
			getTab.setTextColor(getResources().getColor(com.melvania.velrerex.R.color.gray_99));
		}
	}

	/**
	 * This is an inner class so it can read the activity's fragments list. Page count and order
	 * come straight from that list, so adding to it later changes what the pager can show.
	 */
	public class MyGiftPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		public MyGiftPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public androidx.fragment.app.Fragment getItem(int pos) {
			return fragments.get(pos);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case com.melvania.velrerex.R.id.my_gift_get:
			selectTab(0);
			break;
		case com.melvania.velrerex.R.id.my_gift_send:
			selectTab(1);
			break;
		case com.melvania.velrerex.R.id.top_back:
			setResult(android.app.Activity.RESULT_OK, new android.content.Intent());
			finish();
			break;
		default:
			break;
		}
	}
}
