/*
 * Tracks the selected ranking page: a newly selected position is written to the fragment's
 * currentIndex, and a HeaderUpdateTask is then posted 200 ms later on the current thread's looper.
 */
package app.userinfo;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

public class RankPageChangeListener implements ViewPager.OnPageChangeListener {
   public final AnyChatRankingListFragment fragment;

   public RankPageChangeListener(AnyChatRankingListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // Selecting the page that is already current does nothing.
      if (this.fragment.currentIndex != position) {
         this.fragment.currentIndex = position;
         (new Handler()).postDelayed(new HeaderUpdateTask(this), 200L);
      }
   }
}
