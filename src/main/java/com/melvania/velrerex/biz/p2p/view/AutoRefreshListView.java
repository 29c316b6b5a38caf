/*
 * Chat message list that loads more history when the user stops scrolling at either end. One
 * internal scroll listener is installed at construction. It fires triggerLoad at the top or bottom
 * while loadState is NORMAL, and it forwards every event to the listeners in scrollListeners.
 * triggerLoad marks the load as REFRESHING and asks the refresh listener, cast to a message-list
 * holder, for older or newer messages. It then updates the header or footer spinner. Touch
 * handling pads the header while the user pulls.
 */
package com.melvania.velrerex.biz.p2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import lib.im.util.ImUtils;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.chat.p2p.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可显示下拉加载（加载聊天记录）的listview
 *
 */

public class AutoRefreshListView extends ListView {
    // 是否可以下拉刷新聊天记录
    public boolean pullDownEnabled = true;
    // 是否可以上拉刷新聊天记录
    public boolean pullUpEnabled = true;
    // 刷新监听
    public OnRefreshListener refreshListener;
    // 顶部和底部视图
    public ViewGroup headerView;
    /**
     * Both the header and the footer inflate the same refresh layout; their first child is the
     * view that updateRefreshViews shows or hides.
     */
    public ViewGroup footerView;
    // 第一个消息项的顶部位置
    public int firstChildTop;
    // 所有添加的OnScrollListener回调
    public List<OnScrollListener> scrollListeners = new ArrayList<>();
    // 刷新状态
    public int loadState = NORMAL;
    //加载状态
    static final int REFRESHING = 1;
    /**
     * A scroll stop triggers a load only while loadState equals NORMAL, so a second load cannot
     * start while one is marked REFRESHING.
     */
    static final int NORMAL = 2;
    // 刷新方向
    public enum Mode {
        // 顶部加载
        START,
        // 底部加载
        END,
        // 两端都可加载
        BOTH
    }
    // 允许的刷新模式
    public Mode mode = Mode.START;
    // 当前刷新方向
    public Mode refreshMode = Mode.START;
    // 下拉加载监听
    public interface OnRefreshListener {
    }
    // 下拉起点的Y坐标
    public int pullStartY = 0;
    // 是否正在下拉
    public boolean pulling = false;

    /**
     * 使用滚动监听处理下拉刷新
     */
    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example with one header, one footer and three messages, so getCount is 5: a first
            // visible position of 0 counts as the top, and a last visible position of 4 (4 >= 5 -
            // 1) counts as the bottom.
            if (scrollState == SCROLL_STATE_IDLE && loadState == NORMAL) {
                // 停止滚动时，到达顶部或底部则触发加载
                boolean scrollToTop = getFirstVisiblePosition() < getHeaderViewsCount()
                        && getCount() > getHeaderViewsCount();
                boolean scrollToBottom = getLastVisiblePosition() >= getCount() - 1;
                // The top check wins when both ends are visible at once.
                if (scrollToTop) {
                    triggerLoad(AutoRefreshListView.this, true);
                } else if (scrollToBottom) {
                    triggerLoad(AutoRefreshListView.this, false);
                }
            }
            // 转发给其他监听
            for (OnScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 转发给其他监听
            for (OnScrollListener listener : scrollListeners) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    public AutoRefreshListView(Context context) {
        super(context);
        initHeaderFooter(context);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderFooter(context);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeaderFooter(context);
    }
    // 给listView添加顶部和底部实例
    public final void initHeaderFooter(Context context) {
        headerView = (ViewGroup) View.inflate(context, R.layout.nim_listview_refresh, null);
        addHeaderView(headerView, null, false);
        footerView = (ViewGroup) View.inflate(context, R.layout.nim_listview_refresh, null);
        addFooterView(footerView, null, false);
        // super is called because this class's own setOnScrollListener always throws; other code
        // must add listeners to scrollListeners instead.
        super.setOnScrollListener(scrollListener);
        loadState = NORMAL;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    public final boolean handleTouch(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordPullStart(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    recordPullStart(event);

                    if (!pulling) {
                        break;
                    }

                    // The pull distance is clamped at 0 and halved before it becomes header
                    // padding. Example: a start at 100 and a move to 180 give 80, so the padding
                    // is 40.
                    int distance = (int) (event.getY() - pullStartY);
                    if (distance < 0) {
                        distance = 0;
                    }

                    distance /= 2;
                    headerView.setPadding(0, distance, 0, 0);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling the touch resets the header padding only if a pull was
                    // recorded, and always clears the pulling flag.
                    if (pulling) {
                        headerView.setPadding(0, 0, 0, 0);
                    }

                    pulling = false;
                    break;
            }

            return super.onTouchEvent(event);
        } catch (Exception e) {
            // Any exception during touch handling reports the event as consumed.
            return true;
        }
    }
    // 记录下拉的位置
    public final void recordPullStart(MotionEvent event) {
        int currentPosition = getFirstVisiblePosition();
        // A pull start is recorded at most once per pull, because pulling is already true on later
        // moves.
        if (pullDownEnabled || currentPosition > getHeaderViewsCount() || pulling) {
            return;
        }

        pulling = true;
        pullStartY = (int) event.getY();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * 不支持外部设置滚动监听
     *
     * @param listener 滚动监听回调器
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        throw new UnsupportedOperationException("Use addOnScrollListener instead!");
    }
    /**
     * 触发加载消息记录
     *
     * @param pullDown 是否是下拉
     */
    public static void triggerLoad(AutoRefreshListView self, boolean pullDown) {
        // Nothing happens without a refresh listener. The listener must be a
        // ChatPresenter.MessageListHolder, otherwise the cast throws ClassCastException.
        if (self.refreshListener != null) {
            // The child index counts visible children, so this is the first message only while the
            // header itself is on screen.
            View child = self.getChildAt(self.getHeaderViewsCount());
            if (child !=  null) {
                self.firstChildTop = child.getTop();
            }

            // Pulling down needs pullDownEnabled and a mode of START or BOTH. Once the holder has
            // retried, it reloads history instead of querying older messages.
            if (pullDown && self.pullDownEnabled && self.mode != Mode.END) {
                self.refreshMode = Mode.START;
                self.loadState = REFRESHING;

                ChatPresenter.MessageListHolder holder = (ChatPresenter.MessageListHolder) self.refreshListener;
                if(holder.retried){
                    holder.loadHistory();
                }else {
                    holder.loadMessages(QueryDirectionEnum.QUERY_OLD);
                }
            } else if (self.pullUpEnabled && self.mode != Mode.START) {
                self.refreshMode = Mode.END;
                self.loadState = REFRESHING;
                ChatPresenter.MessageListHolder holder = (ChatPresenter.MessageListHolder) self.refreshListener;
                if(!holder.retried){
                holder.loadMessages(QueryDirectionEnum.QUERY_NEW);}

            }

            self.updateRefreshViews();
        }
    }

    // 获取当前的刷新视图
    private ViewGroup getRefreshView() {
        // BOTH falls through to the header, like START.
        switch (refreshMode) {
            case START:
                return headerView;
            case END:
                return footerView;
            default:
                return headerView;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }


    // 刷新控件
    public final void updateRefreshViews() {
        View refreshView;
        // The loadState value is mapped through ImUtils.ordinalOf, and the branch is chosen on its
        // result.
        switch (ImUtils.ordinalOf(loadState)) {
            case 0:
                // Shows the spinner of the view for the current refresh direction: the header for
                // START, the footer for END.
                getRefreshView().getChildAt(0).setVisibility(View.VISIBLE);

                break;

            case 1:
                if (refreshMode == Mode.START) {
                    // 如果是headerView，则看是否可以下拉
                    refreshView = headerView.getChildAt(0);
                    // The header spinner stays INVISIBLE, keeping its space, while pull-down is
                    // enabled, and collapses to GONE when it is not; the footer spinner always
                    // collapses.
                    refreshView.setVisibility(pullDownEnabled ? View.INVISIBLE : View.GONE);
                } else {
                    refreshView = footerView.getChildAt(0);
                    refreshView.setVisibility(View.GONE);
                }

                break;
        }
    }
}
