/*
 * Turns raw AppBarLayout offset callbacks into three states (expanded, collapsed, in between) and
 * calls onStateChanged only when the state differs from the last one stored.
 */
package app.ui.misc;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

  /**
   * Starts as IDLE, so a first offset in the middle range fires no callback.
   */
  public AppBarState state = AppBarState.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    if (i == 0) {
      if (state != AppBarState.EXPANDED) {
        onStateChanged(appBarLayout, AppBarState.EXPANDED);
      }
      state = AppBarState.EXPANDED;
    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
      if (state != AppBarState.COLLAPSED) {
        onStateChanged(appBarLayout, AppBarState.COLLAPSED);
      }
      state = AppBarState.COLLAPSED;
    } else {
      if (state != AppBarState.IDLE) {
        onStateChanged(appBarLayout, AppBarState.IDLE);
      }
      state = AppBarState.IDLE;
    }
  }

  /**
   * Activity AppBarLayout状态.
   */
  public enum AppBarState {
    EXPANDED, // 展开状态
    COLLAPSED, // 折叠状态
    IDLE// 中间状态
  }

  public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
