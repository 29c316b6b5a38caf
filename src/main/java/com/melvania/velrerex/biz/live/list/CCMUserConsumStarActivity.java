/*
 * Shows a two-page ranking screen whose first page holds the "day" ranking and whose second holds
 * the "week" ranking, plus a bottom bar with the user's own avatar, points and place. Both pages
 * come from the same inflated layout, and a ViewPager switches between them while an underline
 * view follows the swipe. Choosing a page, or the first start, calls loadRank, which posts to one
 * endpoint and sends the result back to the list of the page that asked. The result also fills the
 * shared header only if that page is still selected. Scrolling either list slides the bottom bar
 * out and back with two AnimatorSets that cancel each other.
 */
package com.melvania.velrerex.biz.live.list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.adapter.RankingPagerAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.live.ranking.ConsumStarAdapter;
import app.live.ranking.StarConsumeDayRefreshListener;
import app.live.ranking.StarConsumeWeekRefreshListener;
import app.live.ranking.TodayCouponAdapter;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views, lists and adapters are public fields so the refresh listeners and the static bottom-bar
 * helpers can reach them through the activity instance.
 */
public class CCMUserConsumStarActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout topBackLayout;
    public TextView titleText;

    /**
     * Index of the selected page, 0 or 1. It picks which tab text is black and decides whether a
     * finished request may write to the shared header views.
     */
    public int tabIndex = 0;
    /**
     * One sixth of the screen width. It is both the underline's width and the unit that
     * onPageScrolled uses to place it.
     */
    public int tabWidth;
    public ViewPager viewPager;
    public TextView tabLine;
    public LinearLayout totalTab;
    public LinearLayout sensationTab;
    /**
     * Slot 0 is the first page's tab and slot 1 the second's, matching the pager positions, so
     * tabTexts[position] can be indexed straight from pager callbacks.
     */
    public TextView[] tabTexts = new TextView[2];
    public LayoutInflater inflater;
    public Resources resources;
    public ImageView myUserImage;
    public TextView myStarNumber;
    public TextView myRankText;
    public RelativeLayout bottomBar;

    public PullToRefreshListView weekListView;
    public ListView weekList;
    public RelativeLayout weekEmptyView;

    public PullToRefreshListView dayListView;
    public ListView dayList;
    public RelativeLayout dayEmptyView;

    /**
     * Each call to hideBottomBar or showBottomBar replaces its own set. Only the most recent one
     * can be cancelled by the opposite call.
     */
    public AnimatorSet hideAnimator;
    public AnimatorSet showAnimator;

    /**
     * These lists are passed to the adapters by reference. loadRank clears and refills the same
     * instance and then calls notifyDataSetChanged, so neither list may be reassigned once an
     * adapter exists.
     */
    public List<CouponHttpResponse.CouponClass> dayRanks = new ArrayList();
    public List<CouponHttpResponse.CouponClass> weekRanks = new ArrayList();
    /**
     * Both adapters stay null until their tab first receives a non-empty ranking.
     */
    public ConsumStarAdapter dayAdapter;
    public TodayCouponAdapter weekAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_star_layout);
        inflater = LayoutInflater.from(this);
        resources = this.getResources();

        topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(R.string.usercenter_star);
        topBackLayout.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabTexts[0] = (TextView) findViewById(R.id.totallist_text);
        tabTexts[1] = (TextView) findViewById(R.id.sensation3_text);

        totalTab = (LinearLayout) findViewById(R.id.totallist);
        sensationTab = (LinearLayout) findViewById(R.id.sensation3);
        totalTab.setOnClickListener(this);
        sensationTab.setOnClickListener(this);

        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myStarNumber = (TextView) findViewById(R.id.myuserstarnumber);
        myRankText = (TextView) findViewById(R.id.myuserstar);
        bottomBar = (RelativeLayout) findViewById(R.id.mycouponbottom);

        // On a 1080 px wide screen this gives 180. The width is written into the existing params
        // object, and the first onPageScrolled call applies it through setLayoutParams.
        int layoutWidth = (int) (ScreenMetrics.width / 6f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        layoutParams.width = layoutWidth;
        tabWidth = layoutWidth;

        // The order of views is the page order, so index 0 must be the day list and index 1 the
        // week list to match loadRank's requestTab.
        ArrayList<View> views = new ArrayList();
        LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
        views.add(layout1);
        dayListView = (PullToRefreshListView) layout1.findViewById(R.id.startlist);
        // Loading by pull is off and loading on scroll is on. Each success then calls
        // setHasMoreData(false), because one response carries the whole ranking.
        dayListView.setPullLoadEnabled(false);
        dayListView.setScrollLoadEnabled(true);
        dayListView.setOnRefreshListener(new StarConsumeDayRefreshListener(this));
        dayList = dayListView.getRefreshableView();
        dayEmptyView = (RelativeLayout) layout1.findViewById(R.id.startnotcontentinfo);
        // Each list gets its own scroll listener, but both only drive the shared bottom bar.
        dayList.setOnScrollListener(dayScrollListener);

        LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
        views.add(layout2);
        weekListView = (PullToRefreshListView) layout2.findViewById(R.id.startlist);
        weekListView.setPullLoadEnabled(false);
        weekListView.setScrollLoadEnabled(true);
        weekListView.setOnRefreshListener(new StarConsumeWeekRefreshListener(this));
        weekList = weekListView.getRefreshableView();
        weekEmptyView = (RelativeLayout) layout2.findViewById(R.id.startnotcontentinfo);
        weekList.setOnScrollListener(weekScrollListener);

        RankingPagerAdapter pagerAdapter  = new RankingPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // The page is already 0, so onPageSelected does not run here. That is why the day ranking
        // is loaded directly on the next line.
        viewPager.setCurrentItem(0);

        loadRank( "rcost", "day");
    }

    // Hides the bottom bar while the list is dragged and shows it again when scrolling stops.
    public AbsListView.OnScrollListener dayScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                CCMUserConsumStarActivity.hideBottomBar(CCMUserConsumStarActivity.this);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                CCMUserConsumStarActivity.showBottomBar(CCMUserConsumStarActivity.this);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Behaves the same as dayScrollListener but is attached to the week list. A drag hides the bar
     * and going idle shows it again.
     */
    public AbsListView.OnScrollListener weekScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                CCMUserConsumStarActivity.hideBottomBar(CCMUserConsumStarActivity.this);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                CCMUserConsumStarActivity.showBottomBar(CCMUserConsumStarActivity.this);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Keeps the underline, the tab colors and the loaded data in step with the pager, whether the
     * user swipes or taps a tab.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Moves the underline with the pager offset; a tab is 3 * tabWidth wide and the line sits
         * tabWidth in from the tab's left edge. With a 1080 px screen, tabWidth is 180: page 0 at
         * rest gives 180, halfway (positionOffset = 0.5) gives 450, page 1 at rest gives 720.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the tab underline along with the pager offset
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
            layoutParams.leftMargin = (int) (tabWidth * 3 * positionOffset + (position * tabWidth * 3 + tabWidth));
            tabLine.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // This guard skips a repeat selection of the current page. It also keeps tabIndex set
            // before loadRank runs, so the response's requestTab == tabIndex check passes for the
            // page now shown.
            if (position != tabIndex) {
                tabTexts[tabIndex].setTextColor(resources.getColor(R.color.gray_99));
                tabIndex = position;
                tabTexts[tabIndex].setTextColor(resources.getColor(R.color.black));

                // Nothing is cached between pages. Each change of page fetches that page's ranking
                // again and rebuilds its list.
                if (position == 0) {
                    loadRank( "rcost", "day");
                } else if (position == 1) {
                    loadRank( "rcost", "week");
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Tapping a tab only moves the pager. Colors and loading are then handled by onPageSelected,
     * so both tapping and swiping share one path.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.top_back:
                this.finish();
                break;
            case R.id.totallist:
                viewPager.setCurrentItem(0);
                break;
            case R.id.sensation3:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Both tabs post to the same endpoint and differ only in "daytype". The response is routed to
     * the tab that made the request; the header is only updated while that tab is shown.
     */
    public void loadRank(String type, String day) {
        // Any day value other than "week" maps to the first page. The index is captured at request
        // time, so a response that arrives after the user has switched pages still goes to its own
        // list.
        final int requestTab = "week".equals(day) ? 1 : 0;
        // Example: loadRank("rcost", "week") sends type=rcost and daytype=week to the same path
        // that the day tab uses.
        HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("type", type, "daytype", day);
        String url = ServerUrls.buildHttpsUrl("/rank/getrank");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new LegacyJsonResponseHandler(CouponHttpResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse object) {
                // Ends the refresh on the requesting tab's list. Every load returns the whole
                // ranking, so "more data" is turned off after each success.
                if (requestTab == 0) {
                    dayListView.m();
                    dayListView.u();
                    dayListView.setHasMoreData(false);
                } else {
                    weekListView.m();
                    weekListView.u();
                    weekListView.setHasMoreData(false);
                }

                // The data is read before the result code is checked. When the result is not 1,
                // nothing below runs, and only the refresh-ending calls above have taken effect.
                CouponHttpResponse.Coupon coupon = ((CouponHttpResponse)object).getData();
                if(object.getResult() == 1) {
                    if(coupon != null) {
                        if(requestTab == 0) {
                            if (requestTab == tabIndex) {
                                myStarNumber.setText(StringBuildHelper.newBuilderWithString("我今日收益 ").append(coupon.getMy_value()).append(" 积分").toString());
                            }
                            // Clearing and then adding replaces the whole ranking on each load
                            // instead of appending. A null rank array leaves the list empty, so
                            // the empty view is shown.
                            dayRanks.clear();
                            if (coupon.getRank() != null) {
                                dayRanks.addAll(coupon.getRank());
                            }
                            if(dayRanks.size() <= 0) {
                                dayListView.setVisibility(View.GONE);
                                dayEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                dayListView.setVisibility(View.VISIBLE);
                                dayEmptyView.setVisibility(View.GONE);
                                // The adapter is created once and bound to dayRanks. Later loads
                                // only notify it, which keeps the ListView's adapter in place.
                                if(dayAdapter == null) {
                                    dayAdapter = new ConsumStarAdapter(dayRanks, CCMUserConsumStarActivity.this);
                                    dayList.setAdapter(dayAdapter);
                                }
                                dayAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (requestTab == tabIndex) {
                                myStarNumber.setText(StringBuildHelper.newBuilderWithString("我本周收益 ").append(coupon.getMy_value()).append(" 积分").toString());
                            }
                            weekRanks.clear();
                            if (coupon.getRank() != null) {
                                weekRanks.addAll(coupon.getRank());
                            }
                            if(weekRanks.size() <= 0) {
                                weekListView.setVisibility(View.GONE);
                                weekEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                weekListView.setVisibility(View.VISIBLE);
                                weekEmptyView.setVisibility(View.GONE);
                                if(weekAdapter == null) {
                                    weekAdapter = new TodayCouponAdapter(weekRanks, CCMUserConsumStarActivity.this);
                                    weekList.setAdapter(weekAdapter);
                                }
                                weekAdapter.notifyDataSetChanged();

                            }
                        }

                        // The avatar and place are shared by both pages. A response for the page
                        // that is not shown updates only its own list, so the header never shows
                        // the other page's figures.
                        if (requestTab == tabIndex) {
                            CommonParams.loadImage(CCMUserConsumStarActivity.this, coupon.getMy_appface(), R.drawable.default_newblogfaceico, myUserImage);
                            // A rank of 0 or less is treated as not ranked and shows fixed text. A
                            // positive rank is wrapped in an HTML font tag and rendered with
                            // Html.fromHtml so the number shows in color.
                            if(coupon.getMy_rank() > 0) {
                                myRankText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>")
                                        .append(coupon.getMy_rank()).append("</font> 位").toString()));
                            } else {
                                myRankText.setText("未上榜");
                            }
                        }
                    } else {
                        // Null data with a successful result is treated like an empty ranking for
                        // the requesting tab.
                        if(requestTab == 0) {
                            dayListView.setVisibility(View.GONE);
                            dayEmptyView.setVisibility(View.VISIBLE);
                        } else if(requestTab == 1) {
                            weekListView.setVisibility(View.GONE);
                            weekEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the progress dialog is dismissed through the base activity and the
                // requesting list's refresh calls are ended. Its rows, visibility and more-data
                // flag stay as they were.
                CCMUserConsumStarActivity.this.dismissProgerssDialog();
                if (requestTab == 0) {
                    dayListView.m();
                    dayListView.u();
                } else {
                    weekListView.m();
                    weekListView.u();
                }
            }
        });
    }

    /**
     * Stops a running show animation first, then slides the bar down by its own height. It starts
     * from the current translationY, so reversing mid-way does not jump.
     */
    public static void hideBottomBar(CCMUserConsumStarActivity activity) {
        if (activity.showAnimator != null && activity.showAnimator.isRunning()) {
            activity.showAnimator.cancel();
        }
        if (activity.showAnimator == null || !activity.showAnimator.isRunning()) {
            activity.hideAnimator = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();
            if (activity.bottomBar != null) {
                // If bottomBar is null the set is started with no animators and nothing moves. The
                // target getHeight() is read when the call is made, so it is 0 before layout.
                animatorList.add(ObjectAnimator.ofFloat(activity.bottomBar, "translationY", activity.bottomBar.getTranslationY(), activity.bottomBar.getHeight()));
            }
            // Hiding takes 300 ms and showing takes 500 ms, so the bar leaves faster than it comes
            // back.
            activity.hideAnimator.setDuration(300);
            activity.hideAnimator.playTogether(animatorList);
            activity.hideAnimator.start();
        }
    }

    /**
     * This mirrors hideBottomBar. It cancels a running hide and animates translationY from its
     * current value back to 0, the bar's laid-out position.
     */
    public static void showBottomBar(CCMUserConsumStarActivity activity) {
        if (activity.hideAnimator != null && activity.hideAnimator.isRunning()) {
            activity.hideAnimator.cancel();
        }
        if (activity.hideAnimator == null || !activity.hideAnimator.isRunning()) {
            activity.showAnimator = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();
            if (activity.bottomBar != null) {
                animatorList.add(ObjectAnimator.ofFloat(activity.bottomBar, "translationY", activity.bottomBar.getTranslationY(), 0f));
            }
            activity.showAnimator.setDuration(500);
            activity.showAnimator.playTogether(animatorList);
            activity.showAnimator.start();
        }
    }
}
