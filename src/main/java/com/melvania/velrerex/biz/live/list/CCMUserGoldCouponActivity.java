/*
 * Shows a room's contribution ranking in three swipeable pages (week, month and all-time), each a
 * pull-to-refresh list, plus a bottom bar with the viewer's own rank. onCreate builds the pages
 * and loads the first one. Every page change or refresh calls loadRankData, which posts one
 * room_rank request. The reply handler reads currentTab when it arrives and fills that tab's list
 * and the bottom bar. The week and all-time lists slide the bottom bar away while touched and back
 * when scrolling stops, through the static hideCouponBar and showCouponBar.
 */
package com.melvania.velrerex.biz.live.list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.CouponHttpResponse.Coupon;
import com.melvania.velrerex.bean.CouponHttpResponse.CouponClass;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.adapter.CouponRankAdapter;
import app.adapter.CouponRankingAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.core.async.ScreenMetrics;
import app.coroutine.context.CommonParams;
import app.live.ranking.CouponClickListener;
import app.live.ranking.CouponListAdapter;
import app.live.ranking.GoldCouponRefreshListener;
import app.live.ranking.UserGoldCouponListRefreshListener;
import app.live.ranking.UserGoldCouponPullRefreshListener;
import app.live.ranking.WeekRankCallback;
import app.pager.PagerListAdapter;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 个人中心 - 金月票Activity
 */

public class CCMUserGoldCouponActivity extends BaseActivity implements OnClickListener {
    public RelativeLayout topBack;
    public TextView titleView;

    public ViewPager viewPager;
    public TextView tabLine;

    /**
     * Indexed by page position 0, 1, 2; its length of 3 is also used as the tab count when placing
     * the underline.
     */
    public TextView[] tabTitles = new TextView[3];
    /**
     * Shared by onPageSelected, loadRankData and the reply handler; it decides both which request
     * extras are sent and which list a reply fills.
     */
    public int currentTab = 0;

    public PullToRefreshListView weekRefreshList;
    public PullToRefreshListView monthRefreshList;
    public PullToRefreshListView allRefreshList;
    public CouponRankAdapter weekAdapter;
    public CouponRankingAdapter monthAdapter;
    public CouponListAdapter allAdapter;
    /**
     * Each list is handed once to its adapter and later cleared and refilled in place, so the
     * adapter sees new rows after notifyDataSetChanged without being rebuilt.
     */
    public List<CouponClass> weekData = new ArrayList<CouponHttpResponse.CouponClass>();
    public List<CouponClass> monthData = new ArrayList<CouponHttpResponse.CouponClass>();
    public List<CouponClass> allData = new ArrayList<CouponHttpResponse.CouponClass>();
    public ListView weekListView;
    public ListView monthListView;
    public ListView allListView;
    /**
     * Width of the tab underline in pixels, one tenth of the screen width; onPageScrolled uses it
     * to centre the line under a tab.
     */
    public int tabWidth;
    public TextView topRankTips;
    public String roomId;
    /**
     * Set from each successful reply; holds week, month and all-time scores and ranks, and the
     * visible tab picks which pair to show.
     */
    public CouponHttpResponse.MyCoupon myRank;
    public ImageView myAvatar;
    public TextView myScoreView;
    public TextView myRankView;
    public RelativeLayout mycouponbottom;

    public RelativeLayout weekEmptyLayout;
    public RelativeLayout monthEmptyLayout;
    public RelativeLayout allEmptyLayout;

    public View topRankHeader;
    public View topRankUserLayout;
    public ImageView[] topRankImages = new ImageView[3];

    /**
     * Only one of these should move the bar at a time; each start method cancels the other before
     * creating a new set.
     */
    public AnimatorSet showAnimSet;
    public AnimatorSet hideAnimSet;

    public LinearLayout weekTab;
    public LinearLayout monthTab;
    public LinearLayout totalTab;

    public LayoutInflater inflater;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoupon_layout);
        inflater = LayoutInflater.from(this);
        resources = getResources();
        // May be null or empty; it is sent as both the tuid and roomid request values and passed
        // on to the last-week rank screen.
        roomId = getIntent().getStringExtra("roomid");
        topBack = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("粉丝贡献榜");
        topBack.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.usercentercoupon_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabTitles[0] = (TextView) findViewById(R.id.weekcoupon_text);
        tabTitles[1] = (TextView) findViewById(R.id.monthcoupon_text);
        tabTitles[2] = (TextView) findViewById(R.id.totalcoupon_text);
        weekTab = (LinearLayout) findViewById(R.id.weekcoupon);
        monthTab = (LinearLayout) findViewById(R.id.monthcoupon);
        totalTab = (LinearLayout) findViewById(R.id.totalcoupon);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);

        myAvatar = (ImageView) findViewById(R.id.myuserimg);
        myScoreView = (TextView) findViewById(R.id.myusercouponnumber);
        myRankView = (TextView) findViewById(R.id.myusercoupon);
        mycouponbottom = (RelativeLayout) findViewById(R.id.mycouponbottom);
        // The "my rank" bar shows only when a room id was passed and it differs from
        // SessionState's uid value. Otherwise it stays hidden for good; the scroll animations
        // still run on it but move nothing visible.
        if (!TextUtils.isEmpty(roomId) && !roomId.equals(SessionState.getInstance().uid)) {
            mycouponbottom.setVisibility(View.VISIBLE);
        } else {
            mycouponbottom.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams linlp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // On a 1080 px wide screen this gives 108, set both as the underline's layout width and as
        // tabWidth.
        tabWidth = linlp.width = (int) (ScreenMetrics.screenWidth / 10.0f);

        ArrayList<View> views = new ArrayList<View>();
        LinearLayout tempView;
        // view 1
        tempView = (LinearLayout) inflater.inflate(R.layout.weekcoupon_layout, null);
        views.add(tempView);
        weekRefreshList = (PullToRefreshListView) tempView.findViewById(R.id.weekcouponlist);
        // Loading is triggered by scrolling to the end rather than by pulling up; each successful
        // reply then calls setHasMoreData(false), so a list holds one page.
        weekRefreshList.setPullLoadEnabled(false);
        weekRefreshList.setScrollLoadEnabled(true);
        weekRefreshList.setOnRefreshListener(new UserGoldCouponListRefreshListener(this));
        weekListView = weekRefreshList.getRefreshableView();
        // Week and all-time lists use the bar-sliding listeners; the month list below gets
        // monthRefreshList as its listener instead and is not hooked to hideCouponBar or
        // showCouponBar here.
        weekListView.setOnScrollListener(weekScrollListener);
        weekEmptyLayout = (RelativeLayout) tempView.findViewById(R.id.weeknotcontentinfo);

        topRankHeader = inflater.inflate(R.layout.room_top_rank_layout, null);
        // The header is added while the list still has no adapter; the adapter is attached later
        // in the first week reply, which keeps the order older ListView versions require.
        weekListView.addHeaderView(topRankHeader);
        topRankTips = (TextView) topRankHeader.findViewById(R.id.user_top_rank_tips);
        topRankUserLayout = topRankHeader.findViewById(R.id.user_top_rank_user_layout);
        topRankImages[0] = (ImageView) topRankHeader.findViewById(R.id.user_top_rank_user1);
        topRankImages[1] = (ImageView) topRankHeader.findViewById(R.id.user_top_rank_user2);
        topRankImages[2] = (ImageView) topRankHeader.findViewById(R.id.user_top_rank_user3);
        // Tapping the top-rank strip goes through onClick and opens the last-week ranking screen
        // for the same room.
        topRankUserLayout.setOnClickListener(this);

        // view 2
        tempView = (LinearLayout) inflater.inflate(R.layout.monthcoupon_layout, null);
        views.add(tempView);
        monthRefreshList = (PullToRefreshListView) tempView.findViewById(R.id.monthcouponlist);
        monthRefreshList.setPullLoadEnabled(false);
        monthRefreshList.setScrollLoadEnabled(true);
        monthRefreshList.setOnRefreshListener(new UserGoldCouponPullRefreshListener(this));
        monthListView = monthRefreshList.getRefreshableView();
        monthListView.setOnScrollListener(monthRefreshList);
        monthEmptyLayout = (RelativeLayout) tempView.findViewById(R.id.monthnotcontentinfo);

        // view 3
        tempView = (LinearLayout) inflater.inflate(R.layout.allcoupon_layout, null);
        views.add(tempView);
        allRefreshList = (PullToRefreshListView) tempView.findViewById(R.id.allcouponlist);
        allRefreshList.setPullLoadEnabled(false);
        allRefreshList.setScrollLoadEnabled(true);
        allRefreshList.setOnRefreshListener(new GoldCouponRefreshListener(this));
        allListView = allRefreshList.getRefreshableView();
        allListView.setOnScrollListener(allScrollListener);
        allEmptyLayout = (RelativeLayout) tempView.findViewById(R.id.allnotcontentinfo);

        // Page order must match the tab indices 0, 1, 2 used everywhere for currentTab.
        PagerListAdapter pageadp = new PagerListAdapter(views);
        viewPager.setAdapter(pageadp);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // currentTab already starts at 0, so onPageSelected ignores any selection of page 0 here;
        // the first load comes from the explicit call below.
        viewPager.setCurrentItem(0);

        loadRankData();
    }

    public class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams curlp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
            float viewwidth = ScreenMetrics.screenWidth;
            // Centres the underline inside its third of the screen: with 1080 px and tabWidth 108,
            // (360 - 108) / 2 = 126.
            float baseX = (viewwidth / tabTitles.length - tabWidth) / 2;
            // Left edge for page position at rest. Page 1 gives 1 * 360 + 126 = 486.
            float tempX = position * viewwidth / tabTitles.length + baseX;
            // Extra offset while dragging: positionOffset runs from 0 to 1 toward the next page, so halfway
            // from page 1 gives 180 and a margin of 666.
            float tempX2 = viewwidth / tabTitles.length * positionOffset;
            // The float sum is truncated to whole pixels when stored as the margin.
            curlp.leftMargin = (int) (tempX + tempX2);
            tabLine.setLayoutParams(curlp);
        }

        @Override
        public void onPageSelected(int position) {
            // Re-selecting the current page does nothing; a real change greys the old title,
            // darkens the new one and reloads data, so nothing is cached between tabs.
            if (position != currentTab) {
                tabTitles[currentTab].setTextColor(resources.getColor(R.color.gray_99));
                currentTab = position;
                tabTitles[currentTab].setTextColor(resources.getColor(R.color.black));
                if (position == 0) {
                    loadRankData();
                } else if (position == 1) {
                    loadRankData();
                } else if (position == 2) {
                    loadRankData();
                }
            }
        }

    }

    public OnScrollListener allScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Touch scrolling hides the bar and the idle state brings it back; the fling state
            // matches neither, so the bar keeps whatever motion it already had.
            if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                hideCouponBar(CCMUserGoldCouponActivity.this);
            } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                showCouponBar(CCMUserGoldCouponActivity.this);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    public OnScrollListener weekScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Same behaviour as the all-time listener, for the week list.
            if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                hideCouponBar(CCMUserGoldCouponActivity.this);
            } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                showCouponBar(CCMUserGoldCouponActivity.this);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * Static helper taking the activity explicitly so both anonymous scroll listeners can share
     * it.
     */
    public static void hideCouponBar(CCMUserGoldCouponActivity activity) {
        // Stopping a running show animation first keeps two animators from driving translationY at
        // once.
        if (activity.showAnimSet != null && activity.showAnimSet.isRunning()) {
            activity.showAnimSet.cancel();
        }
        if (activity.showAnimSet == null || !activity.showAnimSet.isRunning()) {
            activity.hideAnimSet = new AnimatorSet();
            ArrayList<Animator> animList = new ArrayList<Animator>();
            RelativeLayout couponBar = activity.mycouponbottom;
            if (couponBar != null) {
                // Starts from the bar's current offset so a show cut off midway continues from
                // there without a jump; for a 120 px bar stopped at 40, it animates 40 to 120,
                // moving it down by its full height.
                ObjectAnimator anim = ObjectAnimator.ofFloat(couponBar, "translationY", couponBar.getTranslationY(), activity.mycouponbottom.getHeight());
                animList.add(anim);
            }

            // Hiding takes 300 ms; showing below takes 500 ms.
            activity.hideAnimSet.setDuration(300);
            activity.hideAnimSet.playTogether(animList);
            activity.hideAnimSet.start();
        }
    }

    public static void showCouponBar(CCMUserGoldCouponActivity activity) {
        if (activity.hideAnimSet != null && activity.hideAnimSet.isRunning()) {
            activity.hideAnimSet.cancel();
        }
        if (activity.hideAnimSet == null || !activity.hideAnimSet.isRunning()) {
            activity.showAnimSet = new AnimatorSet();
            ArrayList<Animator> animList = new ArrayList<Animator>();
            RelativeLayout couponBar = activity.mycouponbottom;
            if (couponBar != null) {
                // Animates back to 0, the bar's laid-out position, from wherever a cancelled hide
                // left it.
                ObjectAnimator anim = ObjectAnimator.ofFloat(couponBar, "translationY", couponBar.getTranslationY(), 0);
                animList.add(anim);
            }

            activity.showAnimSet.setDuration(500);
            activity.showAnimSet.playTogether(animList);
            activity.showAnimSet.start();
        }
    }

    /**
     * The room_rank request carries no tab value; the same request is sent for every tab and the
     * reply handler decides which list to fill from currentTab.
     */
    public void loadRankData() {
        // Only the week tab also fetches the previous week's top entry, handled separately by
        // WeekRankCallback, with last set to 1.
        if (currentTab == 0) {
            HashMap<String, String> reqmap = CommonParams.getCommonParams();
            reqmap.put("tuid", roomId);
            reqmap.put("last", "1");
            String geturl = ServerUrls.buildHttpsUrl("/rank/user_top1_rank");
            RequestParams params = new RequestParams(reqmap);
            DeviceRestClient.postWithBuvid(geturl, params, new WeekRankCallback(this, UserTopRankResponse.class));
        }

        HashMap<String, String> reqmap = CommonParams.getCommonParams();
        reqmap.put("roomid", roomId);
        String geturl = ServerUrls.buildHttpsUrl("/live/rank/room_rank");
        RequestParams params = new RequestParams(reqmap);
        DeviceRestClient.postWithBuvid(geturl, params, new LegacyJsonResponseHandler(CouponHttpResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseresp) {
                // Spinners of the current tab are stopped and further loading is switched off
                // before the result code is checked, so a reply with a result other than 1 still
                // ends the refresh but leaves the list untouched.
                if (currentTab == 0) {
                    weekRefreshList.onPullDownRefreshComplete();
                    weekRefreshList.onPullUpRefreshComplete();
                    weekRefreshList.setHasMoreData(false);
                } else if (currentTab == 1) {
                    monthRefreshList.onPullDownRefreshComplete();
                    monthRefreshList.onPullUpRefreshComplete();
                    monthRefreshList.setHasMoreData(false);
                } else {
                    allRefreshList.onPullDownRefreshComplete();
                    allRefreshList.onPullUpRefreshComplete();
                    allRefreshList.setHasMoreData(false);
                }

                if (baseresp.getResult() == 1) {
                    CouponHttpResponse weekresp = (CouponHttpResponse) baseresp;
                    Coupon coupon = weekresp.getData();
                    if (coupon != null) {
                        if (currentTab == 0) {
                            // Adapters are created on the first successful reply for their tab and
                            // bound to the shared data list; later replies only refill that list.
                            if (weekAdapter == null) {
                                weekAdapter = new CouponRankAdapter(weekData, CCMUserGoldCouponActivity.this);
                                weekListView.setAdapter(weekAdapter);
                            }
                            // Unlike month and all-time, the week tab never shows its empty
                            // layout: with no rows it adds one placeholder entry whose uid is -1
                            // and lets the adapter render it.
                            weekData.clear();
                            weekEmptyLayout.setVisibility(View.GONE);
                            if (coupon.getWeekList() != null && coupon.getWeekList().size() > 0) {
                                weekData.addAll(coupon.getWeekList());
                                weekAdapter.notifyDataSetChanged();
                            } else {
                                CouponClass cl = new CouponClass();
                                cl.setUid(-1);
                                weekData.add(cl);
                                weekAdapter.notifyDataSetChanged();
                            }
                            // 显示主播上周排行信息
                            if (coupon.getWeekTips() != null) {
                                topRankTips.setText(coupon.getWeekTips());
                                // The tips line is clickable only when the reply also carries a
                                // link; CouponClickListener receives the whole coupon object.
                                if (coupon.getWeekLink() != null) {
                                    topRankTips.setOnClickListener(new CouponClickListener(CCMUserGoldCouponActivity.this, coupon));
                                }
                            } else {
                                // Once hidden, nothing in this file makes the tips line visible
                                // again, even if a later reply carries tips.
                                topRankTips.setVisibility(View.GONE);
                            }
                        } else if (currentTab == 1) {
                            if (monthAdapter == null) {
                                monthAdapter = new CouponRankingAdapter(monthData, CCMUserGoldCouponActivity.this);
                                monthListView.setAdapter(monthAdapter);
                            }
                            // With rows, the list is shown and refilled; with a null or empty
                            // list, the list is hidden and the empty layout shown instead, and the
                            // old rows stay in monthData.
                            if (coupon.getMonthList() != null && coupon.getMonthList().size() > 0) {
                                monthEmptyLayout.setVisibility(View.GONE);
                                monthRefreshList.setVisibility(View.VISIBLE);
                                monthData.clear();
                                monthData.addAll(coupon.getMonthList());
                                monthAdapter.notifyDataSetChanged();
                            } else {
                                monthRefreshList.setVisibility(View.GONE);
                                monthEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (allAdapter == null) {
                                allAdapter = new CouponListAdapter(allData, CCMUserGoldCouponActivity.this);
                                allListView.setAdapter(allAdapter);
                            }
                            // Same show-or-empty handling as the month tab, using the history
                            // list.
                            if (coupon.getHistoryList() != null && coupon.getHistoryList().size() > 0) {
                                allEmptyLayout.setVisibility(View.GONE);
                                allRefreshList.setVisibility(View.VISIBLE);
                                allData.clear();
                                allData.addAll(coupon.getHistoryList());
                                allAdapter.notifyDataSetChanged();
                            } else {
                                allRefreshList.setVisibility(View.GONE);
                                allEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // 显示自己的排行信息
                        myRank = coupon.getMyRank();
                        // A reply without a my-rank entry leaves the bottom bar showing whatever
                        // an earlier reply put there.
                        if (myRank != null) {
                            if (currentTab == 0) {
                                CommonParams.loadImage(getApplicationContext(), myRank.getAppface(), R.drawable.default_newblogfaceico, myAvatar);
                                // Score and rank go through Html.fromHtml so only the number
                                // inside the font tag takes the tag's colour; a week rank of 5
                                // builds "排 <font ...>5</font> 位".
                                myScoreView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>").append(myRank.getWeekScore()).append("</font>")
                                        .toString()));
                                // A rank of 0 or below means the viewer is not on the board, so
                                // the fixed label is shown instead of a number.
                                if (myRank.getWeekRank() > 0) {
                                    myRankView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>").append(myRank.getWeekRank())
                                            .append("</font> 位").toString()));
                                } else {
                                    myRankView.setText("未上榜");
                                }
                            } else if (currentTab == 1) {
                                CommonParams.loadImage(getApplicationContext(), myRank.getAppface(), R.drawable.default_newblogfaceico, myAvatar);
                                myScoreView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>").append(myRank.getMonthScore())
                                        .append("</font>").toString()));
                                if (myRank.getMonthRank() > 0) {
                                    myRankView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>").append(myRank.getMonthRank())
                                            .append("</font> 位").toString()));
                                } else {
                                    myRankView.setText("未上榜");
                                }
                            } else {
                                // Same formatting for the all-time tab, using the history score
                                // and rank.
                                CommonParams.loadImage(CCMUserGoldCouponActivity.this, myRank.getAppface(), R.drawable.default_newblogfaceico, myAvatar);
                                myScoreView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>").append(myRank.getHistoryScore())
                                        .append("</font>").toString()));
                                if (myRank.getHistoryRank() > 0) {
                                    myRankView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>").append(myRank.getHistoryRank())
                                            .append("</font> 位").toString()));
                                } else {
                                    myRankView.setText("未上榜");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed request dismisses the progress dialog and stops the current tab's
                // spinners, but unlike success it leaves hasMoreData as it was and keeps the rows
                // already shown.
                dismissProgerssDialog();
                if (currentTab == 0) {
                    weekRefreshList.onPullDownRefreshComplete();
                    weekRefreshList.onPullUpRefreshComplete();
                } else if (currentTab == 1) {
                    monthRefreshList.onPullDownRefreshComplete();
                    monthRefreshList.onPullUpRefreshComplete();
                } else {
                    allRefreshList.onPullDownRefreshComplete();
                    allRefreshList.onPullUpRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the ViewPager page; the reload then happens in onPageSelected, so
        // clicking the tab already shown does not reload.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.weekcoupon:
                viewPager.setCurrentItem(0);
                break;
            case R.id.monthcoupon:
                viewPager.setCurrentItem(1);
                break;
            case R.id.totalcoupon:
                viewPager.setCurrentItem(2);
                break;
            case R.id.user_top_rank_user_layout:
                Intent intent = new Intent(CCMUserGoldCouponActivity.this, CCMUserLastWeekRankActivity.class);
                // Passes the same room id under the same "roomid" extra key this screen reads in
                // onCreate.
                intent.putExtra("roomid", roomId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
