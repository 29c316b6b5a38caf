/*
 * Told by ListScrollRunnable once it has applied its selection.
 */
package app.ui.scroll2;

public interface ScrollEndListener {
    void onScrollEnd();
}
