/*
 * Shows a two-page ranking screen, with a day page and a week page in a ViewPager. Each page has
 * its own pull-to-refresh list, empty view and adapter. Both pages share a bottom bar that shows
 * the user's own avatar, value and rank. Clicking a tab or swiping moves the pager, and
 * PageChangeListener then recolors the tab labels, slides the underline and calls loadRank for the
 * new page. The server reply is applied to the page that made the request. Scrolling either list
 * slides the bottom bar out of view through the showAnimator and hideAnimator fields, and the bar
 * slides back when scrolling stops.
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
import app.live.ranking.ConsumeDayRefreshListener;
import app.live.ranking.ConsumeWeekRefreshListener;
import app.live.ranking.TodayRankAdapter;
import app.live.ranking.WeekRankAdapter;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMUserConsumPtionActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Cancels a running show animation, then builds a new AnimatorSet that moves myCouponBottom
     * from its current translationY down by its own height over 300 ms. Starting from the current
     * translation means an interrupted show animation reverses from wherever it stopped. If
     * myCouponBottom is null, the set still starts, with an empty animator list.
     */
    public static void hideBottomBar(final CCMUserConsumPtionActivity activity) {
        if (activity.showAnimator != null && activity.showAnimator.isRunning()) {
            activity.showAnimator.cancel();
        }
        // After the cancel above, the set reports not running, so this check passes and each call
        // stores and starts a new hide animation.
        if (activity.showAnimator == null || !activity.showAnimator.isRunning()) {
            List<Animator> animatorList = new ArrayList<Animator>();
            activity.hideAnimator = new AnimatorSet();
            if (activity.myCouponBottom != null) {
                // For example, a bar 120 px tall resting at translation 0 is animated from 0 to
                // 120, which moves it down by one bar height.
                animatorList.add(ObjectAnimator.ofFloat(
                        activity.myCouponBottom,
                        "translationY",
                        new float[]{activity.myCouponBottom.getTranslationY(),
                                activity.myCouponBottom.getHeight()}));
            }
            activity.hideAnimator.setDuration(300);
            activity.hideAnimator.playTogether(animatorList);
            activity.hideAnimator.start();
        }
    }

    /**
     * Mirrors hideBottomBar: it cancels a running hide animation and animates myCouponBottom from
     * its current translationY back to 0 over 500 ms.
     */
    public static void showBottomBar(final CCMUserConsumPtionActivity activity) {
        if (activity.hideAnimator != null && activity.hideAnimator.isRunning()) {
            activity.hideAnimator.cancel();
        }
        if (activity.hideAnimator == null || !activity.hideAnimator.isRunning()) {
            List<Animator> animatorList = new ArrayList<Animator>();
            activity.showAnimator = new AnimatorSet();
            if (activity.myCouponBottom != null) {
                animatorList.add(ObjectAnimator.ofFloat(activity.myCouponBottom,
                        "translationY",
                        new float[]{activity.myCouponBottom.getTranslationY(), 0}));
            }
            activity.showAnimator.setDuration(500);
            activity.showAnimator.playTogether(animatorList);
            activity.showAnimator.start();
        }
    }

    public ViewPager viewPager;
    public RelativeLayout backView;
    public TextView titleView;

    public TextView tabLine;
    /**
     * Index 0 is the day tab and index 1 is the week tab, matching the pager positions that
     * onPageSelected uses to recolor them.
     */
    public TextView[] tabTexts = new TextView[2];

    /**
     * Position of the highlighted tab. It starts at 0 to match the first page shown in onCreate.
     */
    public int currentIndex = 0;
    public LinearLayout todayTab;
    public LinearLayout weekTab;

    public ListView dayListView;
    public ListView weekListView;
    /**
     * These are the pull-to-refresh wrappers; dayListView and weekListView are the inner lists
     * that get the adapters and scroll listeners.
     */
    public PullToRefreshListView dayRefreshList;
    public PullToRefreshListView weekRefreshList;
    /**
     * These lists are replaced by the list from each successful reply, not appended to.
     */
    public List<CouponHttpResponse.CouponClass> dayRankList = new ArrayList<CouponHttpResponse.CouponClass>();
    public List<CouponHttpResponse.CouponClass> weekRankList = new ArrayList<CouponHttpResponse.CouponClass>();
    public TodayRankAdapter dayAdapter;
    public WeekRankAdapter weekAdapter;
    public RelativeLayout dayEmptyView;
    public RelativeLayout weekEmptyView;

    public LayoutInflater inflater;
    /**
     * One sixth of the screen width. It is set in onCreate and is used for both the underline
     * width and its left margin.
     */
    public int tabWidth;
    public Resources resources;

    public ImageView myAvatar;
    public TextView myStarCount;
    public TextView myRank;
    public RelativeLayout myCouponBottom;
    public TextView myStarTitle;

    /**
     * Only the most recent animation of each kind is kept; every hide or show call overwrites its
     * field.
     */
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    /**
     * setContentView must run before the findViewById calls, and tabWidth must be set before the
     * pager can call onPageScrolled. The method ends by requesting the day ranking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_layout);
        inflater = LayoutInflater.from(this);
        resources = getResources();
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(R.string.usercenter_couson);
        backView.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabTexts[0] = (TextView) findViewById(R.id.todaycoupon_text);
        tabTexts[1] = (TextView) findViewById(R.id.week_text);
        todayTab = (LinearLayout) findViewById(R.id.today);
        weekTab = (LinearLayout) findViewById(R.id.week);
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);

        myAvatar = (ImageView) findViewById(R.id.myuserimg);
        myStarCount = (TextView) findViewById(R.id.myuserstarnumber);
        myRank = (TextView) findViewById(R.id.myuserstar);
        myCouponBottom = (RelativeLayout) findViewById(R.id.mycouponbottom);
        myStarTitle = (TextView) findViewById(R.id.myuserstartitle);

        // 计算tabLine宽度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // Integer truncation applies; for example, a width of 1080 px gives 180 px.
        tabWidth = (int) (ScreenMetrics.width / 6.0f);
        params.width = tabWidth;

        ArrayList<View> viewList = new ArrayList<View>();
        // Both pages inflate the same layout, so their views share ids. That is why each list and
        // empty view is looked up inside its own inflated root rather than through the activity.
        LinearLayout todayRankLayout = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
        viewList.add(todayRankLayout);
        dayRefreshList = (PullToRefreshListView) todayRankLayout.findViewById(R.id.todaylist);
        // Pull-up loading is off and loading on scroll is on. The reply handlers in loadRank later
        // call setHasMoreData(false).
        dayRefreshList.setPullLoadEnabled(false);
        dayRefreshList.setScrollLoadEnabled(true);
        dayRefreshList.setOnRefreshListener(new ConsumeDayRefreshListener(this));
        dayListView = dayRefreshList.getRefreshableView();
        dayEmptyView = (RelativeLayout) todayRankLayout.findViewById(R.id.todaynotcontentinfo);
        // The scroll listener goes on the inner ListView so that scroll state changes drive the
        // bottom bar animations.
        dayListView.setOnScrollListener(dayScrollListener);

        LinearLayout weekRankLayout = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
        viewList.add(weekRankLayout);
        weekRefreshList = (PullToRefreshListView) weekRankLayout.findViewById(R.id.todaylist);
        weekRefreshList.setPullLoadEnabled(false);
        weekRefreshList.setScrollLoadEnabled(true);
        weekRefreshList.setOnRefreshListener(new ConsumeWeekRefreshListener(this));
        weekListView = weekRefreshList.getRefreshableView();
        weekEmptyView = (RelativeLayout) weekRankLayout.findViewById(R.id.todaynotcontentinfo);
        weekListView.setOnScrollListener(weekScrollListener);

        RankingPagerAdapter pagerAdapter = new RankingPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);

        // onPageSelected returns early when the position equals currentIndex, which starts at 0,
        // so the day page would not be loaded through the pager; it is requested here directly.
        loadRank("cost", "day");
    }

    /**
     * A touch scroll hides the bar and the idle state shows it. The fling state does neither, so
     * after a touch scroll the bar stays hidden through a fling until scrolling goes idle.
     */
    public AbsListView.OnScrollListener dayScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                hideBottomBar(CCMUserConsumPtionActivity.this);//滑动时隐藏
            } else if (scrollState == SCROLL_STATE_IDLE) {
                showBottomBar(CCMUserConsumPtionActivity.this);//停止滑动时显示
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Same behavior as dayScrollListener, attached to the week list.
     */
    public AbsListView.OnScrollListener weekScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                hideBottomBar(CCMUserConsumPtionActivity.this);//滑动时隐藏
            } else if (scrollState == SCROLL_STATE_IDLE) {
                showBottomBar(CCMUserConsumPtionActivity.this);//停止滑动时显示
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
            // The margin is tabWidth + (position + offset) × 3 × tabWidth. With tabWidth 180 it is
            // 180 on page 0, 450 halfway through the swipe, and 720 on page 1, so the underline
            // moves half the screen width per page.
            params.leftMargin = (int) (tabWidth * 3 * positionOffset + (position * tabWidth * 3 + tabWidth));
            tabLine.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the current page changes nothing and sends no duplicate request.
            if (position == currentIndex) {
                return;
            }
            tabTexts[currentIndex].setTextColor(resources.getColor(R.color.gray_99));
            currentIndex = position;
            tabTexts[currentIndex].setTextColor(resources.getColor(R.color.black));
            // Each page change requests that page's ranking again, so data is not cached between
            // tab switches.
            if (position == 0) {
                loadRank("cost", "day");
            } else if (position == 1) {
                loadRank("cost", "week");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Sends type and daytype to the rank endpoint and parses the reply as CouponHttpResponse. The
     * target page is fixed before the request is sent: a daytype of "week" gives 1, and any other
     * value, including null, gives 0 because the equals call is made on the literal.
     */
    public void loadRank(String type, String daytype) {
        HashMap dataMap = StringBuildHelper.newMapWithTwoEntries("type", type, "daytype", daytype);
        final int requestIndex = "week".equals(daytype) ? 1 : 0;
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/rank/getrank"), new RequestParams(dataMap), new LegacyJsonResponseHandler(CouponHttpResponse.class) {
            @Override
            public void onFailure(Throwable arg0) {
                // The progress dialog is dismissed by name here; this method does not show it.
                dismissProgerssDialog();
                // Both pull states are reset because either a pull-down or a scroll load may have
                // started the request. Only the list of the page that made the request is reset.
                if (requestIndex == 0) {
                    dayRefreshList.onPullDownRefreshComplete();
                    dayRefreshList.onPullUpRefreshComplete();
                } else {
                    weekRefreshList.onPullDownRefreshComplete();
                    weekRefreshList.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The response is applied to the page that made the request, even if the user has
                // switched tabs before the reply comes back.
                if (requestIndex == 0) {
                    // The refresh state is reset and further loading is switched off before the
                    // result is checked, so a failed result code still ends the loading indicator.
                    dayRefreshList.onPullDownRefreshComplete();
                    dayRefreshList.onPullUpRefreshComplete();
                    dayRefreshList.setHasMoreData(false);
                } else {
                    weekRefreshList.onPullDownRefreshComplete();
                    weekRefreshList.onPullUpRefreshComplete();
                    weekRefreshList.setHasMoreData(false);
                }

                // Only a result of 1 updates the lists and the bottom bar; any other result leaves
                // them as they were.
                if (response.getResult() == 1) {
                    CouponHttpResponse resp = (CouponHttpResponse) response;
                    CouponHttpResponse.Coupon coupon = resp.getData();
                    if (coupon != null) {
                        if (requestIndex == 0) {
                            myStarTitle.setText("我今日消费");
                            // The list field is replaced and the adapter is rebuilt around the new
                            // list, so the rows show the latest reply.
                            dayRankList = coupon.getRank();
                            // A null rank list leaves this page's views and old adapter unchanged,
                            // even though the field now holds null.
                            if (dayRankList != null) {
                                if (dayRankList.size() > 0) {
                                    dayRefreshList.setVisibility(View.VISIBLE);
                                    dayEmptyView.setVisibility(View.GONE);
                                    // A new adapter is built around the new list on every
                                    // successful reply.
                                    dayAdapter = new TodayRankAdapter(dayRankList, CCMUserConsumPtionActivity.this);
                                    dayListView.setAdapter(dayAdapter);
                                    dayAdapter.notifyDataSetChanged();
                                } else {
                                    dayRefreshList.setVisibility(View.GONE);
                                    dayEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // This branch is the week case of the same steps: a different title
                            // text, then the week list, adapter and empty view.
                            myStarTitle.setText("我本周消费");
                            weekRankList = coupon.getRank();
                            if (weekRankList != null) {
                                if (weekRankList.size() > 0) {
                                    weekRefreshList.setVisibility(View.VISIBLE);
                                    weekEmptyView.setVisibility(View.GONE);
                                    weekAdapter = new WeekRankAdapter(
                                            weekRankList, CCMUserConsumPtionActivity.this);
                                    weekListView.setAdapter(weekAdapter);
                                    weekAdapter.notifyDataSetChanged();
                                } else {
                                    weekRefreshList.setVisibility(View.GONE);
                                    weekEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The bottom bar is filled from whichever reply arrived last, so it can
                        // show data for a page the user has already left.
                        CommonParams.loadImage(CCMUserConsumPtionActivity.this, coupon.getMy_appface(), R.drawable.default_newblogfaceico, myAvatar);
                        // The value is written with a leading space and a fixed unit suffix.
                        myStarCount.setText(StringBuildHelper.newBuilderWithString(" ").append(coupon.getMy_value()).append(" 元宝").toString());
                        // A rank above 0 is shown with the number wrapped in a font color tag and
                        // rendered through Html.fromHtml; 0 or a negative rank shows a fixed
                        // not-ranked text instead.
                        if (coupon.getMy_rank() > 0) {
                            myRank.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>").append(coupon.getMy_rank()).append("</font> 位").toString()));
                        } else {
                            myRank.setText("未上榜");
                        }
                    } else {
                        // A reply without data shows the empty view for the page that made the
                        // request.
                        if (requestIndex == 0) {
                            dayRefreshList.setVisibility(View.GONE);
                            dayEmptyView.setVisibility(View.VISIBLE);
                        } else if (requestIndex == 1) {
                            weekRefreshList.setVisibility(View.GONE);
                            weekEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * A tab click only moves the pager; any data load comes from onPageSelected, and only when the
     * page actually changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.today:
                viewPager.setCurrentItem(0);
                break;
            case R.id.week:
                viewPager.setCurrentItem(1);
                break;
        }
    }

}
