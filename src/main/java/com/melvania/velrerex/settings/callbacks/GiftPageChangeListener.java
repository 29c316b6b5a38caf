/*
 * Keeps the tab underline in step with the ViewPager: during scrolling it moves the line's left
 * margin, and on selection it calls activity.selectTab.
 */
package com.melvania.velrerex.settings.callbacks;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.settings.activity.CCMMyGiftActivity;

import app.core.async.ScreenMetrics;

/**
 * 列表翻页监听
 */
public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {

  public final CCMMyGiftActivity activity;

  public GiftPageChangeListener(CCMMyGiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.tabLineView.getLayoutParams();
    float screenWidth = ScreenMetrics.screenWidth;
    // Each page is given half the screen, and the line is centred in that half: margin = width/2 ×
    // (position + offset) + (width − 2×lineWidth)/4. For example, width 1080, lineWidth 100 and
    // offset 0.5 from page 0 give 270 + 220 = 490.
    lp.leftMargin =
                    (int) (screenWidth / 2 * (position + positionOffset) + (screenWidth - activity.tabLineWidth * 2) / 4);
    activity.tabLineView.setLayoutParams(lp);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.selectTab(position);
  }
}
