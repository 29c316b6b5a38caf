/*
 * Abstract fragment pager adapter whose getItemPosition returns POSITION_NONE for every page, so
 * on a data change the pager treats each page as removed; getCount is zero and destroyItem does
 * nothing.
 */
package app.live.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.misc.ItemCallback;

public abstract class HallPagerAdapter extends FragmentPagerAdapter {

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ItemCallback f = (ItemCallback) super.instantiateItem(container, position);
    throw null;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {}

  @Override
  public int getCount() { return 0; }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  protected HallPagerAdapter() {
    super(null);
  }

}
