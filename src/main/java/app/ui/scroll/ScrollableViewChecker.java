/*
 * Reports whether the view given by viewProvider is scrolled to its top. Adapter views and
 * RecyclerViews check the first item's position and top edge, while ScrollView and WebView check
 * scrollY. A missing provider or a null view counts as being at the top.
 */
package app.ui.scroll;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 判断可滚动ViewGroup是否滚动到顶部
 */
public class ScrollableViewChecker {


  public interface ScrollableViewProvider {

    @Nullable
    View getScrollableView();
  }

  public int sdkVersion = Build.VERSION.SDK_INT;

  public ScrollableViewProvider viewProvider;

  public boolean isAtTop() {
    View scrollableView = viewProvider == null ? null : viewProvider.getScrollableView();
    if (scrollableView == null) {
      return true;
    }
    if (scrollableView instanceof AdapterView) {
      AdapterView listView = (AdapterView) scrollableView;
      int top = listView.getFirstVisiblePosition();
      final View firstItem = listView.getChildAt(0);
      // A view with no children counts as at the top; otherwise the first position must be 0 and
      // its top edge exactly 0, so an item shifted 10px up (top -10) gives false.
      return firstItem == null || (top == 0 && firstItem.getTop() == 0);
    } else if (scrollableView instanceof ScrollView) {
      ScrollView scrollView = (ScrollView) scrollableView;
      return scrollView.getScrollY() <= 0;
    } else if (scrollableView instanceof RecyclerView) {
      final RecyclerView rv = (RecyclerView) scrollableView;
      RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
      // A RecyclerView whose layout manager is not a LinearLayoutManager, or is null, always
      // reports false.
      boolean crl = false;
      if (layoutManager instanceof LinearLayoutManager) {
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        // The first completely visible item must be position 0; a partly hidden first item yields
        // another position.
        int firstPos = llm.findFirstCompletelyVisibleItemPosition();
        final View firstChild = rv.getChildAt(0);
        crl = firstChild == null || (firstPos == 0 && firstChild.getTop() == 0);
      }
      return crl;
    } else if (scrollableView instanceof WebView) {
      WebView webView = (WebView) scrollableView;
      return webView.getScrollY() <= 0;
    }
    // Any other view type, such as a plain LinearLayout, throws, so providers must return one of
    // the checked types or null.
    throw new IllegalStateException("scrollableView must be a instance of "
        + "AdapterView|ScrollView|RecyclerView");
  }
}
