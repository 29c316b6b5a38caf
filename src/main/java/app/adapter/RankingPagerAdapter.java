/*
 * Serves a fixed list of prebuilt page views to a ViewPager and titles each page according to the
 * session's gender flag.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.state.SessionState;

import java.util.ArrayList;

public class RankingPagerAdapter extends PagerAdapter {

	public ArrayList<View> pages;
	/**
	 * Filled by getPageTitle; stays null until the first title is requested.
	 */
	public String[] titles;

	public RankingPagerAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * The title array is rebuilt on every call: male sessions list the goddess boards first, all
	 * others the rich boards first. Both orders hold nine titles, so pages may have at most nine
	 * views before indexing throws.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		if(SessionState.getInstance().isMan()) {
			titles = new String[] { "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神",
					"今日富豪", "新晋富豪", "本周富豪", "本月富豪"};
		}else {
			titles = new String[] { "今日富豪", "新晋富豪", "本周富豪", "本月富豪", "小时女神",
					"今日女神", "新晋女神", "本周女神", "本月女神"};
		}


		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		super.destroyItem(view, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

}
