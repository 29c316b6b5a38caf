/*
 * Keeps a page indicator in step with a ViewPager. Each time a page is selected,
 * AVChatHelper.showPageIndicator is given the indicator container, the resource id passed at
 * construction and the new page index. Scroll progress and scroll state changes are ignored.
 */
package app.chat.input.panel;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.avchat.AVChatHelper;

public class PanelPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ViewGroup viewGroup;
    public final int indicatorResId;


    public PanelPageChangeListener(ViewGroup viewGroup, int indicatorResId) {
        this.viewGroup = viewGroup;
        this.indicatorResId = indicatorResId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AVChatHelper.showPageIndicator(viewGroup, indicatorResId, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
