/*
 * Stacks the header, a wrapper around the refreshable view, and the footer in one vertical column,
 * then hides header and footer with negative top and bottom padding. The column's own scroll
 * position reveals them: negative scrollY shows the header and positive scrollY the footer.
 * onInterceptTouchEvent takes over a gesture once it is a real pull at an edge the subclass
 * reports as ready. onTouchEvent then scrolls by the damped finger movement and, on release,
 * either starts a refresh or load or scrolls back. pullDownState and the header's own state track
 * the header, and pullUpState tracks the footer. The complete methods end a run by scrolling back
 * to 0.
 */
package com.melvania.velrerex.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.pulltorefresh.PullToRefreshLoadMoreTask;
import app.ui.pulltorefresh.PullToRefreshResetTask;
import app.ui.pulltorefresh.RefreshState;

/**
 * A vertical container that wraps one refreshable view (see {@link #getRefreshableView()}): pulling
 * down at its top shows the header and, once released past the header's height, asks the
 * {@link OnRefreshListener} for a refresh; pulling up at its bottom (when pull-load is enabled)
 * does the same with the footer for the next page.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Called when the user asks for a refresh (pull down) or for more data (pull up). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The two-callback listener form; it is accepted wherever an {@link OnRefreshListener} is. */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /** Drag distance is divided by this so the header follows the finger with some resistance. */
    private static final float OFFSET_RADIO = 2.5f;
    /** Time the header takes to scroll back, and the delay before it is reset. */
    private static final int SCROLL_DURATION = 150;

    /** Header shown above the refreshable view while pulling down. */
    public LoadingLayout headerLayout;
    /** Footer shown below the refreshable view while pulling up. */
    public LoadingLayout footerLayout;
    /** The listener that is told about refresh and load requests. */
    public OnRefreshListener<T> refreshListener;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    /**
     * The distance in px that must be pulled before a release counts, taken from the header and
     * footer heights in onSizeChanged.
     */
    private int headerHeight;
    private int footerHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    /**
     * Turned off by onPullDownRefreshComplete and on by onPullUpRefreshComplete. While it is off,
     * no gesture is taken from the refreshable view.
     */
    private boolean interceptEventEnabled = true;
    /**
     * Shared by both touch methods. It is true once this container owns the current gesture, so
     * later moves come straight to onTouchEvent, and it is cleared on down, up and cancel.
     */
    private boolean isHandledTouchEvent = false;
    private boolean hasMoreData = true;
    /**
     * The system distance in px a finger may move before the move counts as a drag.
     */
    private final int touchSlop;
    private float lastMotionY = -1;
    /**
     * The last state of each pull; RELEASE_TO_REFRESH here is what turns a lifted finger into a
     * refresh or a load.
     */
    private RefreshState pullDownState = RefreshState.NONE;
    private RefreshState pullUpState = RefreshState.NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Called from this constructor, so a subclass's override runs before the subclass's own
        // field initializers have run.
        refreshableView = createRefreshableView(context, attrs);

        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(headerLayout, 0, wrap);
        // Height 10 is only a starting value; onSizeChanged sets the wrapper to the container's
        // full height.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10));
        addView(footerLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Creates the view this container wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the very top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its last row at the very bottom. */
    protected abstract boolean isReadyForPullUp();

    /** The footer used for loading while scrolling, or null when the subclass has none. */
    protected LoadingLayout getScrollFooterLayout() {
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The wrapped view fills the whole container; header and footer sit outside it and are
        // revealed by scrolling this container.
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        // Posted so the layout change is requested after the current layout pass rather than in
        // the middle of it.
        if (lp.height != h) {
            lp.height = h;
            final ViewGroup.LayoutParams params = lp;
            post(new Runnable() {
                @Override
                public void run() {
                    refreshableViewWrapper.setLayoutParams(params);
                }
            });
        }
    }

    private void refreshLoadingViewsSize() {
        headerHeight = headerLayout.getContentSize();
        footerHeight = footerLayout.getContentSize();
        // Negative padding moves the header and footer out of view by their own heights. A 120 px
        // header starts at y -120 and shows fully at scrollY -120.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        // The null checks only matter if a caller clears the public header or footer fields.
        return pullRefreshEnabled && headerLayout != null;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** Whether this container may take over touch events from the refreshable view. */
    public void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEventEnabled = enabled;
    }

    public boolean isInterceptTouchEventEnabled() {
        return interceptEventEnabled;
    }

    /**
     * Whether there is another page. When false the footers show "no more data" and pull-up or
     * scroll loads are no longer started.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // Only the footers' text changes; nothing is scrolled here.
        RefreshState state = hasMoreData ? RefreshState.RESET : RefreshState.NO_MORE_DATA;
        footerLayout.setState(state);
        LoadingLayout scrollFooter = getScrollFooterLayout();
        if (scrollFooter != null) {
            scrollFooter.setState(state);
        }
        // A load that is still running keeps REFRESHING, and with hasMoreData false the next
        // onPullUpRefreshComplete then sets NO_MORE_DATA. Turning data back on undoes only
        // NO_MORE_DATA, never a running load.
        if (!hasMoreData && !isPullLoading()) {
            pullUpState = RefreshState.NO_MORE_DATA;
        } else if (pullUpState == RefreshState.NO_MORE_DATA) {
            pullUpState = RefreshState.RESET;
        }
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    /** True from the start of a pull-down refresh until its header has been reset. */
    public boolean isPullRefreshing() {
        // Reads the header's own state. pullDownState is already RESET while the header scrolls
        // back, so the two differ for that time.
        return headerLayout.getState() == RefreshState.REFRESHING;
    }

    public boolean isPullLoading() {
        // Unlike pull-down, this reads pullUpState, which onPullUpRefreshComplete changes at once.
        return pullUpState == RefreshState.REFRESHING;
    }

    /** Ends a pull-down refresh: the header scrolls back and is reset after the scroll. */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            // The header keeps its refreshing state until it has scrolled away; the reset task
            // then resets it and lets touches through again.
            pullDownState = RefreshState.RESET;
            smoothScrollTo(0);
            setInterceptTouchEventEnabled(false);
            postDelayed(new PullToRefreshResetTask(this), SCROLL_DURATION);
        }
    }

    /** Ends a pull-up (or scroll) load: the footer scrolls back and is reset. */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            // The footer is reset without waiting for the scroll, and touch interception is turned
            // on again straight away.
            pullUpState = hasMoreData ? RefreshState.RESET : RefreshState.NO_MORE_DATA;
            smoothScrollTo(0);
            setInterceptTouchEventEnabled(true);
            RefreshState state = hasMoreData ? RefreshState.RESET : RefreshState.NO_MORE_DATA;
            footerLayout.setState(state);
            LoadingLayout scrollFooter = getScrollFooterLayout();
            if (scrollFooter != null) {
                scrollFooter.setState(state);
            }
        }
    }

    /** Same as {@link #onPullDownRefreshComplete()}. */
    public void onRefreshComplete() {
        onPullDownRefreshComplete();
    }

    /** Same as {@link #onPullUpRefreshComplete()}. */
    public void onLoadMoreComplete() {
        onPullUpRefreshComplete();
    }

    /** Same as {@link #onPullDownRefreshComplete()}. */
    public void finishPullDown() {
        onPullDownRefreshComplete();
    }

    /** Same as {@link #onPullUpRefreshComplete()}. */
    public void finishPullUp() {
        onPullUpRefreshComplete();
    }

    /** Ends whichever refresh or load is running. */
    public void completeRefresh() {
        // Each call does nothing unless its own run is active, so both can be called every time.
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    /** Same as {@link #onPullDownRefreshComplete()}. */
    public void m() {
        onPullDownRefreshComplete();
    }

    /** Same as {@link #onPullUpRefreshComplete()}. */
    public void u() {
        onPullUpRefreshComplete();
    }

    /** Starts a refresh from code: the header is shown and the pull-down callback runs. */
    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        // Holds the header open at its full height, scrollY -headerHeight. The listener task is
        // posted only if a listener is set at this moment, and it runs after the scroll time.
        pullDownState = RefreshState.REFRESHING;
        headerLayout.setState(RefreshState.REFRESHING);
        smoothScrollTo(-headerHeight);
        if (refreshListener != null) {
            postDelayed(new PullToRefreshLoadMoreTask(this), SCROLL_DURATION);
        }
    }

    /** Starts loading the next page: the footer shows progress and the pull-up callback runs. */
    protected void startLoading() {
        // Returns when a load is running or there is no more data, so a release at the bottom
        // cannot start a second load.
        if (isPullLoading() || !hasMoreData) {
            return;
        }
        // Unlike startRefreshing, nothing is scrolled and the listener is called at once, within
        // this same call.
        pullUpState = RefreshState.REFRESHING;
        footerLayout.setState(RefreshState.REFRESHING);
        LoadingLayout scrollFooter = getScrollFooterLayout();
        if (scrollFooter != null) {
            scrollFooter.setState(RefreshState.REFRESHING);
        }
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isInterceptTouchEventEnabled()) {
            return false;
        }
        if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
            return false;
        }
        final int action = event.getAction();
        // Up and cancel clear ownership and are never taken here.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        // Once a gesture is owned, every further event is taken without more checks.
        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                final float absDiff = Math.abs(deltaY);
                // Moves within the touch slop are ignored unless a refresh or load is running.
                // lastMotionY is only updated past the slop, so the slop is measured from the last
                // accepted point. With a slop of 24, moves to 10 and then 30 px below the down
                // point are ignored and then taken.
                if (absDiff > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    // Pull-down wins when the view is at both top and bottom, as a short list is.
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Pulling down, or pushing an open header back up.
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                        // The move that starts ownership is also handed to the refreshable view
                        // itself.
                        if (isHandledTouchEvent) {
                            refreshableView.onTouchEvent(event);
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        // Mirror for the footer: the gesture is owned when the footer is already
                        // showing or the finger moves up by more than half a pixel.
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getY() - lastMotionY;
                lastMotionY = ev.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    // Damped by 2.5, so a 100 px finger move shifts the header or footer by 40 px.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    // Neither edge is ready any more, so ownership ends and the move is left
                    // unhandled.
                    isHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    // The side is chosen by which edge is ready at release time, in the same order
                    // as while moving.
                    if (isReadyForPullDown()) {
                        if (pullRefreshEnabled && pullDownState == RefreshState.RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        // Also runs after startRefreshing; a refresh released beyond the header's
                        // height then settles at -headerHeight.
                        resetHeaderLayout();
                    } else if (isReadyForPullUp()) {
                        if (isPullLoadEnabled() && pullUpState == RefreshState.RELEASE_TO_REFRESH) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // When the finger moves up (delta < 0), the view would scroll past closed once oldScrollY
        // - delta reaches 0. With scrollY -10 and delta -15 that gives 5, so the view snaps to 0
        // instead.
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            setScrollTo(0);
            return;
        }
        // Scrolling by -delta makes scrollY more negative as the finger moves down, showing more
        // of the header.
        setScrollBy((int) -delta);
        // While refreshing, the header keeps its refreshing state. Otherwise it reads release once
        // more than headerHeight has been pulled: with a 120 px header, -130 is release and -100
        // is still pull.
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            int scrollY = Math.abs(getScrollY());
            pullDownState = scrollY > headerHeight
                    ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
        }
    }

    private void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        // Mirror of the header: a finger moving down while the footer shows clamps at 0 instead of
        // crossing into the header side.
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            setScrollTo(0);
            return;
        }
        setScrollBy((int) -delta);
        // With no more data the footer's state is left alone, so its end-of-data text stays while
        // pulling.
        if (isPullLoadEnabled() && !isPullLoading() && hasMoreData) {
            int scrollY = Math.abs(getScrollY());
            pullUpState = scrollY > footerHeight
                    ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
        }
    }

    private void resetHeaderLayout() {
        final int scrollY = Math.abs(getScrollY());
        final boolean refreshing = isPullRefreshing();
        // While refreshing, a header pushed back to its own height or less is closed completely,
        // and one pulled further settles at exactly its height. Without a refresh it always
        // closes.
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(0);
            return;
        }
        if (refreshing) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    private void resetFooterLayout() {
        final int scrollY = Math.abs(getScrollY());
        final boolean loading = isPullLoading();
        // The same rule applies to the footer, which settles at +footerHeight while loading.
        if (loading && scrollY <= footerHeight) {
            smoothScrollTo(0);
            return;
        }
        if (loading) {
            smoothScrollTo(footerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    private void setScrollTo(int y) {
        scrollTo(0, y);
    }

    private void setScrollBy(int y) {
        scrollBy(0, y);
    }

    /**
     * Animates scrollY linearly over 150 ms of wall time, one step per frame through
     * postOnAnimation. From -120 to 0, a frame at 75 ms gives fraction 0.5 and y -60, and the last
     * frame lands exactly on the target. A call made while another is running starts its own
     * chain.
     */
    private void smoothScrollTo(final int newScrollValue) {
        final int oldScrollValue = getScrollY();
        if (oldScrollValue == newScrollValue) {
            return;
        }
        final long start = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - start;
                float fraction = Math.min(1f, elapsed / (float) SCROLL_DURATION);
                int y = oldScrollValue + Math.round((newScrollValue - oldScrollValue) * fraction);
                setScrollTo(y);
                if (fraction < 1f) {
                    postOnAnimation(this);
                }
            }
        });
    }

    /**
     * Header or footer: a progress spinner and a line of text that follow the {@link RefreshState}.
     */
    public static class LoadingLayout extends FrameLayout {
        private final boolean header;
        private final TextView hintView;
        private final ProgressBar progressBar;
        private RefreshState state = RefreshState.NONE;

        public LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            // Leaves 12 dp above and below the content, and half of that between spinner and text.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            content.setPadding(0, pad, 0, pad);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(View.GONE);
            hintView = new TextView(context);
            hintView.setPadding(pad / 2, 0, 0, 0);
            content.addView(progressBar);
            content.addView(hintView);
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Sets the starting text and hides the spinner.
            setState(RefreshState.RESET);
        }

        /** Height of the visible part, the distance that has to be pulled before release counts. */
        public int getContentSize() {
            // Returns the laid-out height, so it is 0 before the first layout.
            return getHeight();
        }

        public RefreshState getState() {
            return state;
        }

        public void setState(RefreshState state) {
            this.state = state;
            // The spinner shows only in REFRESHING; LOADING shares that text but not the spinner.
            progressBar.setVisibility(state == RefreshState.REFRESHING ? View.VISIBLE : View.GONE);
            switch (state) {
                case PULL_TO_REFRESH:
                    // Header and footer share one class. The header flag picks the text shown for
                    // each state, while NO_MORE_DATA uses one text for both.
                    hintView.setText(header ? "下拉可以刷新" : "上拉加载更多");
                    break;
                case RELEASE_TO_REFRESH:
                    hintView.setText(header ? "松开后刷新" : "松开后加载");
                    break;
                case REFRESHING:
                case LOADING:
                    hintView.setText(header ? "正在刷新..." : "正在加载...");
                    break;
                case NO_MORE_DATA:
                    hintView.setText("没有更多数据了");
                    break;
                case RESET:
                case NONE:
                default:
                    hintView.setText(header ? "下拉可以刷新" : "上拉加载更多");
                    break;
            }
        }
    }
}
