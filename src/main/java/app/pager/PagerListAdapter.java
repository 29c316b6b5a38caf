/*
 * A PagerAdapter over a list of prebuilt views. Each page adds its list entry to the pager and
 * returns that same view as the page key, and the page is removed again when destroyed.
 * isViewFromObject relies on identity with that returned view.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class PagerListAdapter extends PagerAdapter {
    public ArrayList<View> views;

    public PagerListAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
        // pages even after the list changes.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object object) {
        // Removes the view at this position rather than object; both are the same object because
        // instantiateItem returns the list entry.
        viewPager.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // Follows the live size of the list passed to the constructor, because the adapter holds
        // that list rather than a copy.
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, int position) {
        viewPager.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
