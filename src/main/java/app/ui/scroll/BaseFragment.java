/*
 * Abstract lazy-loading fragment whose lazyLoad does nothing; concrete fragments must still supply
 * getScrollableView.
 */
package app.ui.scroll;

import app.dating.card.LazyLoadFragment;

public abstract class BaseFragment extends LazyLoadFragment implements ScrollableViewChecker.ScrollableViewProvider {

  @Override
  public void lazyLoad() {

  }
}
