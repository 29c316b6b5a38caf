/*
 * Shows ranking lists as a swipeable pager with nine category tabs, whose order depends on the
 * user's gender flag from SessionState. onActivityCreated finds the views through the host
 * activity, builds two tab strips and one list page per category, picks the starting page from the
 * intent extra "page", and loads that page directly when it is index 0. loadCategory maps
 * currentIndex to a request type, day type and score label, then calls loadRank. loadRank either
 * restores what an earlier load cached in the per-tab arrays, or posts to /rank/getrank and fills
 * the list, the bottom "my rank" bar, the title image and the pager height. Because currentIndex
 * is shared state read when responses arrive, it must be set before loadCategory is called.
 */
package app.userinfo;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.SlowHorizontalScrollView;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRankingListActivity;
import com.melvania.velrerex.my.view.ObservableScrollView;
import com.melvania.velrerex.my.view.TabLayout;
import com.melvania.velrerex.my.view.WrapContentListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.adapter.RankingPagerAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.core.async.ScreenMetrics;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.live.adapter.CouponRankAdapter;
import app.login.LoginManager;
import app.state.SessionState;
import app.ui.misc.TabIndicatorUpdater;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own click listener, handling only the back and help buttons in the host
 * activity's title bar.
 */
public class RankingListFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Assigned in onActivityCreated. It is null before then, yet every view lookup, the progress
     * dialog and the adapters depend on it.
     */
    public CCMRankingListActivity activity;

    public ViewPager mPager;
    public TabLayout mTabs;
    public SlowHorizontalScrollView mScrollView;
    public LinearLayout mTabContainer;
    /**
     * In pixels, screenWidth / 4 + 20. Each tab also has a 10dp right margin, so one tab occupies
     * tabWidth + dip2px(10) along the strip.
     */
    public int tabWidth;
    public static final int defaultIndex = 0;
    /**
     * Indexes categoryNames and every per-tab array. The network callbacks read it when the
     * response arrives, not when the request was sent.
     */
    public int currentIndex = defaultIndex;
    /**
     * This initial array only fixes the length (9) used to size the arrays below.
     * onActivityCreated replaces it with a gender-ordered array, which must also have nine
     * entries.
     */
    public String[] categoryNames = {"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "今日富豪", "新晋富豪", "本周富豪", "本月富豪"};
    public WrapContentListView[] listViews = new WrapContentListView[categoryNames.length];
    public View[] emptyViews = new View[categoryNames.length];
    public LinearLayout[] pageViews = new LinearLayout[categoryNames.length];
    public LayoutInflater inflater;
    public ImageView titleImage;
    public CouponRankAdapter rankAdapter;
    public RelativeLayout myCouponBottom;
    public ImageView myAvatar;
    public TextView myScoreText;
    public TextView myRankText;
    /**
     * Tab indexes whose ranking loaded with at least one entry. loadRank checks it to decide
     * whether to serve a tab from the cached arrays instead of the network.
     */
    public List<Integer> loadedIndexes = new ArrayList<>();
    public ObservableScrollView scrollView;
    /**
     * The pager's own LayoutParams object. loadRank changes its height for each tab and reapplies
     * it with setLayoutParams.
     */
    public LinearLayout.LayoutParams pagerParams;
    public RelativeLayout header;
    public LinearLayout titleMenu;

    public RelativeLayout backLayout;
    public TextView titleText;
    public View rightButton;
    public ImageView rightImage;
    /**
     * Set by loadCategory just before loadRank, and placed around the user's own value in
     * myScoreText.
     */
    public String scorePrefix = "";
    public String scoreSuffix = "";
    /**
     * Row height in pixels (75dp), used with visibleItemCount to size the pager from the number of
     * list entries.
     */
    public int itemHeight;
    public int screenWidth;
    public int screenHeight;

    public int visibleItemCount;
    /**
     * The first scrollToTab call jumps straight to the tab. Later calls animate.
     */
    public boolean firstScroll = true;

    //小时榜前三名
    public View[] hourTopRankViews = new View[3];
    /**
     * Filled only while building the page named "小时女神", which holds the three top avatars of the
     * hourly ranking.
     */
    public ImageView[] hourTopAvatars = new ImageView[3];
    public View hourTopLayout;

    public AnimatorSet animatorSet;
    public AnimatorSet secondAnimatorSet;

    /**
     * The target x is index times the tab stride. For example, with tabWidth 290 and dip2px(10) =
     * 30, index 3 scrolls to x = 3 * 320 = 960.
     */
    public void scrollToTab(int index) {
        if (firstScroll) {
            firstScroll = false;
            mScrollView.scrollTo(index * (tabWidth + ScreenUtil.dip2px(10)), 0);
        } else {
            int scrollX = mScrollView.getScrollX();
            int scrollY = mScrollView.getScrollY();
            int dx = index * (tabWidth + ScreenUtil.dip2px(10)) - scrollX;
            int dy = 0 - scrollY;
            // Animates over 400 ms from the current offset to the target, and also brings the
            // vertical offset back to 0. invalidate requests a redraw so the started scroll is
            // drawn.
            mScrollView.scroller.startScroll(mScrollView.getScrollX(), mScrollView.getScrollY(), dx, dy, 400);
            mScrollView.invalidate();
        }
    }

    /**
     * Requests the hourly rcost ranking with last=1 and shows at most the first three avatars in
     * hourTopRankViews. It uses its own request, separate from loadRank.
     */
    public void loadHourTopRank() {
        HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("type", "rcost", "daytype", "hour");
        params.put("last", "1");
        RequestParams requestParams = new RequestParams(params);
        String url = ServerUrls.buildHttpsUrl("/rank/getrank");
        DeviceRestClient.postWithBuvid(url, requestParams, new LegacyJsonResponseHandler(CouponHttpResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                // On failure all three slots are hidden, so no avatars from an earlier load
                // remain.
                hourTopRankViews[0].setVisibility(View.GONE);
                hourTopRankViews[1].setVisibility(View.GONE);
                hourTopRankViews[2].setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Everything is hidden first, so slots without a matching entry, or whose entry
                // has no appface, stay hidden after a successful response.
                hourTopRankViews[0].setVisibility(View.GONE);
                hourTopRankViews[1].setVisibility(View.GONE);
                hourTopRankViews[2].setVisibility(View.GONE);
                if (response.getResult() != 1 || ((CouponHttpResponse) response).getData() == null || ((CouponHttpResponse) response).getData().getRank() == null || ((CouponHttpResponse) response).getData().getRank().size() <= 0) {
                    return;
                }
                CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
                List<CouponHttpResponse.CouponClass> datas = data.getRank();
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    if (datas.get(i).getAppface() != null) {
                        hourTopRankViews[i].setVisibility(View.VISIBLE);
                        CommonParams.loadImage(getAppContext(), datas.get(i).getAppface(), R.drawable.default_newblogfaceico, hourTopAvatars[i]);
                    }
                    // Stops after the third slot, because the arrays hold three views. With five
                    // entries the loop ends at i = 2. With two entries it ends naturally and slot
                    // three stays hidden.
                    if (i == hourTopRankViews.length - 1) {
                        break;
                    }
                }

            }
        });
        // new Handler() binds to the calling thread's Looper. The runnable runs 5000 ms later,
        // whether or not the request has finished.
        new Handler().postDelayed(new DismissProgressRunnable(this), 5000);
    }

    /**
     * Per-tab cache written by a successful loadRank, so revisiting a tab restores the avatar URL,
     * my value, my rank, page height and debug total without a request.
     */
    public String[] myAvatarUrls = new String[categoryNames.length];
    public int[] myValues = new int[categoryNames.length];
    public int[] myRanks = new int[categoryNames.length];
    public int[] pageHeights = new int[categoryNames.length];
    public long[] tabScores = new long[categoryNames.length];
    /**
     * loadedCurrent holds the result of the cache check in loadRank. hasMyRank becomes true after
     * the first successful load that had entries.
     */
    public boolean loadedCurrent;
    public boolean hasMyRank;

    /**
     * Either restores cached UI for currentIndex or sends a request. The type and daytype
     * arguments only affect the request path.
     */
    public void loadRank(String type, String daytype) {
        // Each pass overwrites loadedCurrent. A match on currentIndex, with hasMyRank set, stops
        // the loop with true.
        for (int i = 0; i < loadedIndexes.size(); i++) {
            if (currentIndex == loadedIndexes.get(i) && hasMyRank) {
                loadedCurrent = true;
                break;
            } else {
                loadedCurrent = false;
            }
        }
        if (loadedCurrent) {
            // A cached tab whose list adapter holds no rows hides the bottom "my rank" bar.
            if (listViews[currentIndex].getAdapter().getCount() == 0) {
                //排行榜空访问时，是否隐藏掉我的信息
                myCouponBottom.setVisibility(View.GONE);
            } else {
                // Restores the title image from the first entry's face URL, which was stored in
                // myAvatarUrls when the tab loaded.
                ToastUtil.glideWith(getAppContext()).load(myAvatarUrls[currentIndex]).placeholder(0).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(titleImage);
                new Handler().postDelayed(new SlideUpAnimationTask(this), 150);
                myScoreText.setText(scorePrefix + myValues[currentIndex] + scoreSuffix);
                if (myRanks[currentIndex] > 0) {
                    myRankText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ff5676'>").append(myRanks[currentIndex]).append("</font> 位").toString()));
                } else {
                    myRankText.setText("未上榜");
                }
                myCouponBottom.setVisibility(View.VISIBLE);
            }
            // Reapplies the height saved for this tab, so the pager fits the list again after
            // showing another tab.
            pagerParams.height = pageHeights[currentIndex];
            mPager.setLayoutParams(pagerParams);
            if (LoginManager.getInstance().isDebugChannel()) {
                // Only in the debug channel the title shows the cached sum of entry values, for
                // example "排行榜(1234)".
                titleText.setText(StringBuildHelper.newBuilderWithString("排行榜(").append(tabScores[currentIndex]).append(")").toString());
            }
            return;
        }
        // Shows the loading state before the request. Both callbacks and a 5 s timer call
        // dismissProgerssDialog, so the dialog is closed even if no response arrives.
        activity.loading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", type);
        params.put("daytype", daytype);
        RequestParams requestParams = new RequestParams(params);
        String url = ServerUrls.buildHttpsUrl("/rank/getrank");
        DeviceRestClient.postWithBuvid(url, requestParams, new LegacyJsonResponseHandler(CouponHttpResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                activity.dismissProgerssDialog();
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
                // Results are written into the tab that currentIndex names at the time the
                // response arrives. The bounds check keeps the array indexing in range.
                if (response.getResult() == 1 && currentIndex >= 0 && currentIndex < categoryNames.length) {
                    if (data != null && data.getRank() != null && data.getRank().size() > 0) {
                        myCouponBottom.setVisibility(View.VISIBLE);
                        emptyViews[currentIndex].setVisibility(View.GONE);
                        hasMyRank = true;
                        loadedIndexes.add(currentIndex);
                        // Fills the bottom bar from the response's own-user fields. A rank of 0 or
                        // below shows "未上榜" instead of a position.
                        myScoreText.setText(scorePrefix + data.getMy_value() + scoreSuffix);
                        CommonParams.loadImage(getAppContext(), data.getMy_appface(), R.drawable.default_newblogfaceico, myAvatar);
                        if (data.getMy_rank() > 0) {
                            myRankText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ff5676'>").append(data.getMy_rank()).append("</font> 位").toString()));
                        } else {
                            myRankText.setText("未上榜");
                        }

                        myValues[currentIndex] = data.getMy_value();
                        myRanks[currentIndex] = data.getMy_rank();
                        // The first entry's face is both cached and loaded into titleImage with a
                        // cross-fade. A cached revisit reloads it without the fade.
                        myAvatarUrls[currentIndex] = data.getRank().get(0).getAppface();

                        ToastUtil.glideWith(RankingListFragment.this)
                                .load(data.getRank().get(0).getAppface())
                                .placeholder(0)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(titleImage);
                        new Handler().postDelayed(new SlideUpAnimationTask(RankingListFragment.this), 150);
                        // Worked example: itemHeight 225 px, screenHeight 2340, dip2px(144) = 432
                        // gives visibleItemCount 8. 20 entries give 4500 + 225 = 4725 px. 5
                        // entries give the minimum 1908 px. The "小时女神" page then adds 70dp for the
                        // top-three header.
                        int height = data.getRank().size() * itemHeight;
                        if (data.getRank().size() > visibleItemCount) {
                            pagerParams.height = height + itemHeight;
                        } else {
                            pagerParams.height = screenHeight - ScreenUtil.dip2px(144);
                        }
                        if (categoryNames[currentIndex].equals("小时女神")) {
                            pagerParams.height = pagerParams.height + ScreenUtil.dip2px(70);
                        }
                        // A new adapter is created for every fresh load. It receives show_score
                        // and the tab index.
                        rankAdapter = new CouponRankAdapter(data.getRank(), activity, data.getShow_score(),currentIndex);
                        listViews[currentIndex].setAdapter(rankAdapter);
                        if (LoginManager.getInstance().isDebugChannel()) {
                            // Debug channel only. Sums every entry's value into an int, shows it
                            // in the title and caches it in tabScores for revisits.
                            int allValue = 0;
                            if (data.getRank() != null && data.getRank().size() > 0) {
                                for (CouponHttpResponse.CouponClass couponClass : data.getRank()) {
                                    allValue = allValue + couponClass.getValue();
                                }
                            }
                            StringBuildHelper.setTextFormatted("排行榜(", allValue, ")", titleText);
                            tabScores[currentIndex] = allValue;
                        }
                    } else {
                        // A successful response with no entries shows the empty view, hides the
                        // bar and uses the minimum height. The index is not added to
                        // loadedIndexes, so the next visit requests again.
                        myCouponBottom.setVisibility(View.GONE);
                        emptyViews[currentIndex].setVisibility(View.VISIBLE);
                        pagerParams.height = screenHeight - ScreenUtil.dip2px(144);
                    }
                    ((LinearLayout.LayoutParams) listViews[currentIndex].getLayoutParams()).height = pagerParams.height;
                    pageHeights[currentIndex] = pagerParams.height;
                    mPager.setLayoutParams(pagerParams);
                }
                activity.dismissProgerssDialog();
            }
        });
        // Fallback that closes the progress dialog after 5000 ms, even while the request is still
        // pending.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgerssDialog();
            }
        }, 5000);
    }

    /**
     * Every child of mTabContainer is cast to TextView. The selected one becomes white, bold, 22sp
     * and fully opaque. The rest become grey, 18sp and 70% opaque.
     */
    public final void updateTabStyles(int index) {
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mTabContainer.getChildAt(i);
            if (i == index) {
                tabView.setTextColor(getResources().getColor(R.color.white));
                tabView.setAlpha(1f);
                TextPaint tp = tabView.getPaint();
                tp.setFakeBoldText(true);
                tabView.setTextSize(22);
            } else {
                tabView.setTextColor(getResources().getColor(R.color.color_cbcbcb));
                tabView.setAlpha(0.7f);
                TextPaint tp = tabView.getPaint();
                tp.setFakeBoldText(false);
                tabView.setTextSize(18);
            }
        }
    }

    /**
     * For men, indexes 0–4 request rcost and 5–8 request cost. For others the halves are swapped.
     * Each half runs hour, day, rookie, week, month for rcost, and day, rookie, week, month for
     * cost. Only the hour tab also calls loadHourTopRank. An index outside 0–8 does nothing.
     */
    public final void loadCategory() {
        if (SessionState.getInstance().isMan()) {
            if (currentIndex == 0) {
                scorePrefix = "小时魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "hour");
                loadHourTopRank();
            } else if (currentIndex == 1) {
                scorePrefix = "今日魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 2) {
                scorePrefix = "今日魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 3) {
                scorePrefix = "本周魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 4) {
                scorePrefix = "本月魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "month");
            } else if (currentIndex == 5) {
                scorePrefix = "今日贡献  ";
                scoreSuffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 6) {
                scorePrefix = "今日贡献  ";
                scoreSuffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 7) {
                scorePrefix = "本周贡献  ";
                scoreSuffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 8) {
                scorePrefix = "本月贡献  ";
                scoreSuffix = "";
                loadRank("cost", "month");
            }

        } else {
            if (currentIndex == 0) {
                scorePrefix = "今日贡献  ";
                scoreSuffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 1) {
                scorePrefix = "今日贡献  ";
                scoreSuffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 2) {
                scorePrefix = "本周贡献  ";
                scoreSuffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 3) {
                scorePrefix = "本月贡献  ";
                scoreSuffix = "";
                loadRank("cost", "month");
            } else if (currentIndex == 4) {
                scorePrefix = "小时魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "hour");
                loadHourTopRank();
            } else if (currentIndex == 5) {
                scorePrefix = "今日魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 6) {
                scorePrefix = "今日魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 7) {
                scorePrefix = "本周魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 8) {
                scorePrefix = "本月魅力  ";
                scoreSuffix = "";
                loadRank("rcost", "month");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (CCMRankingListActivity) getActivity();
        inflater = LayoutInflater.from(activity);

        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        tabWidth = screenWidth / 4 + 20;
        backLayout = (RelativeLayout) activity.findViewById(R.id.top_back);
        titleText = (TextView) activity.findViewById(R.id.top_title);
        titleText.setText("排行榜");
        backLayout.setOnClickListener(this);
        rightButton = activity.findViewById(R.id.top_right);
        rightImage = (ImageView) activity.findViewById(R.id.top_right_img);
        rightImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_top_help));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        titleImage = (ImageView) activity.findViewById(R.id.titleimageView);
        mPager = (ViewPager) activity.findViewById(R.id.merchant_view_pager);
        mScrollView = (SlowHorizontalScrollView) activity.findViewById(R.id.titleScrollView);
        mTabContainer = (LinearLayout) activity.findViewById(R.id.titleContent);

        myAvatar = (ImageView) activity.findViewById(R.id.myuserimg);
        myScoreText = (TextView) activity.findViewById(R.id.myuserstarnumber);
        myRankText = (TextView) activity.findViewById(R.id.myuserstar);
        scrollView = (ObservableScrollView) activity.findViewById(R.id.myScrollView);

        myCouponBottom = (RelativeLayout) activity.findViewById(R.id.mycouponbottom);
        header = (RelativeLayout) activity.findViewById(R.id.myheader);
        titleMenu = (LinearLayout) activity.findViewById(R.id.visibilitytitlemenu);
        mTabs = (TabLayout) activity.findViewById(R.id.tab_FindFragment_title);
        itemHeight = ScreenUtil.dip2px(75);
        // The number of 75dp rows that fit below a 144dp top area. loadRank compares against it to
        // choose between content height and the minimum height.
        visibleItemCount = (screenHeight - ScreenUtil.dip2px(144)) / itemHeight;
        pagerParams = (LinearLayout.LayoutParams) mPager.getLayoutParams();
        // Clears any tabs left from an earlier setup before the strip is rebuilt.
        mTabContainer.removeAllViews();

        // Both orders contain "小时女神", so the hour header and hourTopRankViews are always bound, at
        // index 0 for men and index 4 otherwise.
        if (SessionState.getInstance().isMan()) {
            categoryNames = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "今日富豪", "新晋富豪", "本周富豪", "本月富豪"};
        } else {
            categoryNames = new String[]{"今日富豪", "新晋富豪", "本周富豪", "本月富豪", "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神"};
        }
        // Records the name of the tab at the initial currentIndex (0) for analytics. It is set
        // again once the start page is chosen.
        Analytics.moduleName = categoryNames[currentIndex];
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTabContainer.getLayoutParams();
        // The strip is one screen wide, plus one tab stride for each tab after the first, so the
        // last tab can still scroll to the left edge. Example: 1080 - 320 + 320 * 9 = 3640 px.
        params.width = (int) (ScreenMetrics.width - (ScreenUtil.dip2px(10) + tabWidth) + ((ScreenUtil.dip2px(10) + tabWidth) * categoryNames.length));
        for (int i = 0; i < categoryNames.length; i++) {
            final int index = i;
            LinearLayout.LayoutParams paramsTab = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) paramsTab.leftMargin = ScreenUtil.dip2px(10);
            paramsTab.rightMargin = ScreenUtil.dip2px(10);
            TextView tabView = new TextView(activity);
            tabView.setTextAppearance(activity, R.style.top_category_scroll_view_item_text);
            // The view id is the tab index, and TabClickListener is given the same index.
            tabView.setId(index);
            tabView.setGravity(Gravity.CENTER);
            tabView.setAlpha(0.7f);
            tabView.setText(categoryNames[index]);
            tabView.setTextColor(getResources().getColor(R.color.color_cbcbcb));
            tabView.setLayoutParams(paramsTab);
            // The first tab starts styled as selected, matching what updateTabStyles does for
            // index 0.
            if (i == 0) {
                tabView.setTextColor(getResources().getColor(R.color.white));
                TextPaint tp = tabView.getPaint();
                tp.setFakeBoldText(true);
                tabView.setTextSize(22);
            }
            tabView.setOnClickListener(new TabClickListener(this, index));
            mTabContainer.addView(tabView);
        }

        ArrayList<View> listPager = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            // Builds one page per category from the same layout, and keeps its list and empty view
            // in the arrays at the same index.
            pageViews[i] = (LinearLayout) inflater.inflate(R.layout.newranking_layout, null);
            listViews[i] = (WrapContentListView) pageViews[i].findViewById(R.id.ranking_list);
            emptyViews[i] = (View) pageViews[i].findViewById(R.id.ranking_empty);
            if (categoryNames[i].equals("小时女神")){
                hourTopLayout = pageViews[i].findViewById(R.id.rank_hour_top_layout);
                hourTopLayout.setVisibility(View.VISIBLE);
                hourTopRankViews[0] = (View) hourTopLayout.findViewById(R.id.rank_hour_top_rank1);
                hourTopRankViews[1] = (View) hourTopLayout.findViewById(R.id.rank_hour_top_rank2);
                hourTopRankViews[2] = (View) hourTopLayout.findViewById(R.id.rank_hour_top_rank3);
                hourTopAvatars[0] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img1);
                hourTopAvatars[1] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img2);
                hourTopAvatars[2] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img3);
                hourTopLayout.setOnClickListener(new StudyRankClickListener(RankingListFragment.this));
            }
            listPager.add(pageViews[i]);
        }

        // The second strip, mTabs, gets nine more TextViews. Each is tagged with its index, and
        // mTabs itself handles their clicks.
        mPager.setAdapter(new RankingPagerAdapter(listPager));
        mTabs.setNormalColor(getResources().getColor(R.color.gray_99));
        mTabs.setTabWidth(tabWidth, true);
        for (int i = 0; i < categoryNames.length; i++) {
            TextView tabView = new TextView(mTabs.getContext());
            tabView.setText(categoryNames[i]);
            tabView.setTextSize(16);
            tabView.setTextColor(mTabs.normalColor);
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(mTabs);
            tabView.setFocusable(true);
            tabView.setTag(i);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(mTabs.tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            mTabs.tabContainer.addView(tabView);
        }
        // 没有标签时清空指示器，否则选中第一个标签
        if (mTabs.tabContainer.getChildCount() <= 0) {
            mTabs.tabContainer.setRectF(new RectF());
        } else {
            mTabs.selectedTab = (TextView) mTabs.tabContainer.getChildAt(0);
            mTabs.selectedTab.setTextColor(mTabs.selectedColor);
            mTabs.post(new TabIndicatorUpdater(mTabs));
        }

        // Connects pager swipes, mTabs selection and vertical scrolling to this fragment through
        // the listener classes, each holding a reference to it.
        mPager.setOnPageChangeListener(new TabPageChangeListener(this));
        mTabs.setOnSelectedCallBack(new TabSelectListener(this));
        scrollView.setOnScrollChangedListener(new PageOwnerRef(this));
        // Maps the "page" extra to the position of the matching category in the gender-ordered
        // array. For example, rank_cost_day gives 5 ("今日富豪") for men and 0 for others.
        // rank_rcost_hour stays 0 for men.
        int selectIndex = 0;
        Intent intent = activity.getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("rank_cost_day")) {
                    if (!SessionState.getInstance().isMan()) {
                        selectIndex = 0;
                    } else {
                        selectIndex = 5;
                    }

                } else if (type.equals("rank_rcost_day")) {
                    if (SessionState.getInstance().isMan()) {
                        selectIndex = 1;
                    } else {
                        selectIndex = 5;
                    }
                } else if (type.equals("rank_rcost_hour")) {
                    if (!SessionState.getInstance().isMan()) {
                        selectIndex = 4;
                    }
                }
            }
        }

        mPager.setCurrentItem(selectIndex);
        // The pager starts at item 0, so setCurrentItem(0) reports no page change. Index 0 is
        // therefore styled and loaded directly here.
        if (selectIndex == defaultIndex) {
            currentIndex = defaultIndex;
            Analytics.moduleName = categoryNames[currentIndex];
            updateTabStyles(currentIndex);
            loadCategory();
        }

    }

    @Override
    public void onClick(View view) {
        // Back finishes the host activity. The help button opens a web page showing the ranking
        // rules, titled "排行榜排序规则".
        switch (view.getId()) {
            case R.id.top_back:
                activity.finish();
                break;
            case R.id.top_right:
                Intent intent = new Intent(activity,CCMBannerWebViewActivity.class);
                intent.putExtra("hall_master_data", "http://news.example/?p=917");
                intent.putExtra("title", "排行榜排序规则");
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rankinglist, container, false);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.topLayout)
                .statusBarColor(R.color.main_title_bg)
                .navigationBarColor(R.color.main_title_bg)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
