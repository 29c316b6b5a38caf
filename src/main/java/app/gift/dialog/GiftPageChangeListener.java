package app.gift.dialog;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;

public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftBottomPanel owner;

    public final ViewGroup indicator;

    public final int pageCount;

    public GiftPageChangeListener(GiftBottomPanel arg1, ViewGroup paramViewGroup, int paramInt) {
        this.owner = arg1;
        this.indicator = paramViewGroup;
        this.pageCount = paramInt;
    }

    public void onPageScrollStateChanged(int paramInt) {
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public void onPageSelected(int paramInt) {
        if (this.indicator.getId() == R.id.im_backpack_bottom_indicator)
            this.owner.backpackPage = paramInt;
        this.owner.buildIndicator(this.indicator, this.pageCount, paramInt);
    }
}
