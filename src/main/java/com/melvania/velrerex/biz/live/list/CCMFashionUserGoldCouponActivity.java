/*
 * Shows a room's contribution ranking as three tabs in a ViewPager, each page an inflated scroll
 * view holding a list and an empty-state view, with a shared three-slot podium and a personal row
 * above them. onCreate wires the views, builds one page per entry of tabTitles and calls
 * loadRankData for tab 0. loadRankData posts to the room_rank endpoint for the tab in currentTab
 * and puts the first three entries on the podium through bindCoupons and the rest in that tab's
 * list. It caches the podium and the personal row per tab, so a tab already in loadedTabs is
 * redrawn from the caches. A response is used only if currentTab still equals requestedTab.
 */
package com.melvania.velrerex.biz.live.list;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.view.CustomSlidingTablayout;
import com.melvania.velrerex.my.view.WrapContentListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.live.ranking.CouponAppBarListener;
import app.live.ranking.CouponPageChangeListener;
import app.core.async.Analytics;
import app.adapter.CouponAdapter;
import app.adapter.RankingPagerAdapter;
import app.coroutine.context.CommonParams;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Shared state between the network callback and the listeners built in onCreate lives in public
 * fields, since CouponAppBarListener and CouponPageChangeListener receive this activity.
 */
public class CCMFashionUserGoldCouponActivity extends BaseActivity implements View.OnClickListener {
    public AppBarLayout appBarLayout;
    public ViewPager viewPager;

    public CouponAdapter couponAdapter;

    public NestedScrollView[] pageViews;
    public WrapContentListView[] list;

    public View[] emptyRl;
    /**
     * Only set for the page whose title is "周榜"; a click on it is handled in onClick and opens the
     * last-week ranking for the same room.
     */
    public View lastWeekTopLayout;

    public LinearLayout topHonorLayout;

    public LinearLayout secondHonorLayout;

    public LinearLayout thirdHonorLayout;
    public ImageView myUserImage;
    public TextView myStarNumberTv;
    public TextView myCouponTv;
    public TextView topNameTv;
    public TextView secondNameTv;
    public TextView thirdNameTv;
    public TextView topLevelTv;
    public TextView secondLevelTv;
    public TextView thirdLevelTv;
    public TextView topNumTv;
    public TextView secondNumTv;
    public TextView thirdNumTv;
    public ImageView topFashionIv;
    public ImageView secondFashionIv;
    public ImageView thirdFashionIv;
    public String roomId;
    public LayoutInflater layoutInflater;
    public RelativeLayout myCouponBottomLayout;
    public CustomSlidingTablayout fristTabLayout;
    public CustomSlidingTablayout monthTabLayout;
    /**
     * Order matters: onSuccess maps index 0 to getWeekList, 1 to getMonthList and any other index
     * to getHistoryList. onCreate also matches the literal "周榜" to find the week page.
     */
    public String tabTitles[] = new String[]{"周榜", "月榜", "总榜"};
    /**
     * Filled from the week page's rank1, rank2 and rank3 views in onCreate.
     */
    public ImageView rankImages[] = new ImageView[3];
    public AnimatorSet leftAnimatorSet;
    public AnimatorSet rightAnimatorSet;


    /**
     * The per-tab arrays are sized from tabTitles, so adding a title adds a page slot. Index i
     * always means the same tab across pageViews, list, emptyRl and couponCache.
     */
    public CCMFashionUserGoldCouponActivity() {
        pageViews = new NestedScrollView[tabTitles.length];
        list = new WrapContentListView[tabTitles.length];
        emptyRl = new View[tabTitles.length];
    }

    /**
     * Maps a tab index to its podium entries, the up to three items removed from the head of the
     * response list.
     */
    public HashMap<Integer, ArrayList<CouponHttpResponse.CouponClass>> couponCache = new HashMap<>();
    /**
     * Maps a tab index to the personal row as rendered, {score text, rank text}, so a revisit
     * restores the same spans without a fetch.
     */
    private final HashMap<Integer, CharSequence[]> myRowCache = new HashMap<>();
    /**
     * A tab is added only when its response had more than three entries. Tabs with three or fewer
     * are fetched again on every visit.
     */
    public HashSet<Integer> loadedTabs = new HashSet<>();
    public int currentTab = 0;
    /**
     * Snapshot of currentTab taken when a request starts; a response that arrives after the user
     * moved to another tab fails the equality check and is dropped.
     */
    public int requestedTab = 0;
    /**
     * Scratch result of the membership loop at the top of loadRankData; it keeps its previous
     * value when loadedTabs is empty.
     */
    public boolean tabLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goldcoupon_layout_fashion);

        final Context c = this;
        LayoutInflater from = LayoutInflater.from(c);
        Resources res = getResources();
        // May be null. It is passed unchanged as the request's "roomid" parameter and to the
        // last-week activity.
        roomId = getIntent().getStringExtra("roomid");

        //title
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("粉丝贡献榜");
        findViewById(R.id.top_back).setOnClickListener(this);

        layoutInflater = LayoutInflater.from(this);

        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myStarNumberTv = (TextView) findViewById(R.id.myuserstarnumber);
        myCouponTv = (TextView) findViewById(R.id.myusercoupon);
        myCouponBottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        appBarLayout = findViewById(R.id.app_bar);
        topNameTv = (TextView) findViewById(R.id.topNameTv);
        secondNameTv = (TextView) findViewById(R.id.secondNameTv);
        thirdNameTv = (TextView) findViewById(R.id.thirdNameTv);
        topLevelTv = (TextView) findViewById(R.id.topLevleTv);
        secondLevelTv = (TextView) findViewById(R.id.secondLevleTv);
        thirdLevelTv = (TextView) findViewById(R.id.thirdLevleTv);
        topNumTv = (TextView) findViewById(R.id.topNumTv);
        secondNumTv = (TextView) findViewById(R.id.secondNumTv);
        thirdNumTv = (TextView) findViewById(R.id.thirdNumTv);
        topFashionIv = (ImageView) findViewById(R.id.topIv);
        secondFashionIv = (ImageView) findViewById(R.id.secondIv);
        thirdFashionIv = (ImageView) findViewById(R.id.thirdIv);

        topHonorLayout = (LinearLayout) findViewById(R.id.topHonorLl);
        secondHonorLayout = (LinearLayout) findViewById(R.id.secondHonorLl);
        thirdHonorLayout = (LinearLayout) findViewById(R.id.thirdHonorLl);

        // The analytics module is named after the title of the tab shown first, index currentTab,
        // which is 0 here.
        Analytics.getInstance().reset();
        Analytics.moduleName = tabTitles[currentTab];

        // The personal contribution bar is hidden when no room id was passed, or when the room id
        // equals SessionState's uid. Otherwise it is shown.
        if (TextUtils.isEmpty(roomId) || roomId.equals(SessionState.getInstance().uid)) {
            myCouponBottomLayout.setVisibility(View.GONE);
        } else {
            myCouponBottomLayout.setVisibility(View.VISIBLE);
        }

        fristTabLayout = findViewById(R.id.tablayout);
        monthTabLayout = findViewById(R.id.tablayout1);

        appBarLayout.addOnOffsetChangedListener(new CouponAppBarListener(CCMFashionUserGoldCouponActivity.this));

        ArrayList<View> list_v = new ArrayList<View>();



        //设置页面内容
        for (int i = 0; i < tabTitles.length; i++) {
            // Inflated with no parent; RankingPagerAdapter receives the pages through list_v.
            // Index i of pageViews, list and emptyRl always refers to the same page.
            pageViews[i] = (NestedScrollView) layoutInflater.inflate(R.layout.fashion_user_gold_coupon_list, null);
            list[i] = pageViews[i].findViewById(R.id.gold_coupon_list);
            emptyRl[i] = pageViews[i].findViewById(R.id.emptyRl);
            if (tabTitles[i].equals("周榜")) {
                lastWeekTopLayout = pageViews[i].findViewById(R.id.lastWeekTopLayout);
                lastWeekTopLayout.setVisibility(View.VISIBLE);
                rankImages[0] = lastWeekTopLayout.findViewById(R.id.rank1);
                rankImages[1] = lastWeekTopLayout.findViewById(R.id.rank2);
                rankImages[2] = lastWeekTopLayout.findViewById(R.id.rank3);

                lastWeekTopLayout.setOnClickListener(this);
            }
            list_v.add(pageViews[i]);

        }
        viewPager.setAdapter(new RankingPagerAdapter(list_v));
        viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));


        // Runs before the tab strips are bound to the pager, so the first fetch is for tab 0.
        loadRankData();

        // Both strips are bound to the same pager with the same titles, so they move in step with
        // page changes.
        fristTabLayout.setViewPager(viewPager, tabTitles);
        monthTabLayout.setViewPager(viewPager, tabTitles);


    }

    /**
     * Loads the ranking for currentTab. A fetch happens only if the tab is not yet in loadedTabs.
     * Otherwise the podium and personal row are rebound from the caches.
     */
    public void loadRankData() {
        // Sets tabLoaded to true only if currentTab is in the set. Because the loop breaks on a
        // match, iteration order does not matter: with {0, 2} and currentTab 2, the result is true
        // either way.
        for (Integer i : loadedTabs) {
            if (currentTab==i){
                tabLoaded=true;
                break;
            }else {
                tabLoaded=false;
            }
        }
        if (tabLoaded!=true) {
            // Recorded before the request so the callback can tell whether the user switched tabs
            // meanwhile.
            requestedTab = currentTab;
            // The progress dialog opened here is closed on failure, on any result code and by the
            // five-second timer below.
            loading();
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("roomid", roomId);

            DeviceRestClient.postWithBuvid(ServerUrls.getApiUrl("/live/rank/room_rank"),
                    new RequestParams(params), new LegacyJsonResponseHandler(CouponHttpResponse.class) {
                        @Override
                        public void onFailure(Throwable throwable) {
                            dismissProgerssDialog();
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse result) {
                            CouponHttpResponse.Coupon data = ((CouponHttpResponse) result).getData();
                            // Any result other than 1 only closes the dialog and leaves views and
                            // caches unchanged.
                            if (result.getResult() == 1) {
                                final int tab = currentTab;
                                // When this check fails the response is discarded and the tab
                                // stays out of loadedTabs, so it is fetched again on its next
                                // visit.
                                if (tab >= 0 && tab < tabTitles.length && requestedTab == tab) {//当前tab与请求tab一致
                                    List<CouponHttpResponse.CouponClass> items0 = null;
                                    if (data != null) {
                                        if (tab == 0) {
                                            items0 = data.getWeekList();
                                        } else if (tab == 1) {
                                            items0 = data.getMonthList();
                                        } else {
                                            items0 = data.getHistoryList();
                                        }
                                        //前3
                                        ArrayList<CouponHttpResponse.CouponClass> items = new ArrayList<CouponHttpResponse.CouponClass>();
                                        // Removes up to three entries from the head of items0, so
                                        // items0 then holds rank four onward. With 10 entries,
                                        // items gets 3 and items0 keeps 7; with 2 entries, items
                                        // gets 2 and items0 ends empty.
                                        for (int i = 0; i < 3; i++) {
                                            if (items0 != null && items0.size() > 0) {
                                                CouponHttpResponse.CouponClass coupon = items0.remove(0);
                                                items.add(coupon);
                                            }
                                        }
                                        // Stored even when fewer than three entries came back;
                                        // bindCoupons blanks the unused slots.
                                        couponCache.put(tab, items);
                                        bindCoupons(items);
                                        if (items0 != null && items0.size() > 0) {
                                            myCouponBottomLayout.setVisibility(View.VISIBLE);
                                            emptyRl[currentTab].setVisibility(View.GONE);
                                            loadedTabs.add(currentTab);
                                            // A new adapter is built on each successful fetch. The
                                            // couponAdapter field always points at the most
                                            // recently fetched tab's adapter.
                                            couponAdapter = new CouponAdapter(items0, CCMFashionUserGoldCouponActivity.this);
                                            list[tab].setAdapter(couponAdapter);
                                        } else {
                                            // With three or fewer entries the podium still shows
                                            // them, but the page shows its empty view and the
                                            // personal bar is hidden.
                                            emptyRl[currentTab].setVisibility(View.VISIBLE);
                                            myCouponBottomLayout.setVisibility(View.GONE);
                                            emptyRl[currentTab].setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A null data object leaves the podium as it was and shows
                                        // the empty view.
                                        myCouponBottomLayout.setVisibility(View.GONE);
                                        emptyRl[currentTab].setVisibility(View.VISIBLE);
                                    }

                                    // The personal row is filled whenever getMyRank is present,
                                    // independent of which list branch ran above; i equals tab at
                                    // this point.
                                    CouponHttpResponse.MyCoupon mine = data != null ? data.getMyRank() : null;
                                    if (mine != null) {
                                        int i = currentTab;
                                        if (i == 0) {
                                            CommonParams.loadImage(getApplicationContext(), mine.getAppface(),
                                                    R.drawable.default_newblogfaceico, myUserImage);
                                            // The score is wrapped in a white font tag and parsed
                                            // with Html.fromHtml. A positive rank is shown in
                                            // yellow between "排" and "位", and zero or a negative
                                            // value gets the fixed "未上榜" text.
                                            myStarNumberTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>")
                                                    .append(mine.getWeekScore())
                                                    .append("</font>").toString()));
                                            if (mine.getWeekRank() > 0) {
                                                myCouponTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>")
                                                        .append(mine.getWeekRank())
                                                        .append("</font> 位").toString()));
                                            } else {
                                                myCouponTv.setText("未上榜");
                                            }
                                        } else if (i == 1) {
                                            CommonParams.loadImage(getApplicationContext(), mine.getAppface(),
                                                    R.drawable.default_newblogfaceico, myUserImage);
                                            myStarNumberTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>")
                                                    .append(mine.getMonthScore())
                                                    .append("</font>").toString()));
                                            if (mine.getMonthRank() > 0) {
                                                myCouponTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>")
                                                        .append(mine.getMonthRank())
                                                        .append("</font> 位").toString()));
                                            } else {
                                                myCouponTv.setText("未上榜");
                                            }
                                        } else {
                                            // Same layout as the two branches above, using the
                                            // history score and rank.
                                            CommonParams.loadImage(CCMFashionUserGoldCouponActivity.this,mine.getAppface(),
                                                    R.drawable.default_newblogfaceico, myUserImage);
                                            myStarNumberTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>")
                                                    .append(mine.getHistoryScore())
                                                    .append("</font>").toString()));
                                            if (mine.getHistoryRank() > 0) {
                                                myCouponTv.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>")
                                                        .append(mine.getHistoryRank())
                                                        .append("</font> 位").toString()));
                                            } else {
                                                myCouponTv.setText("未上榜");
                                            }
                                        }
                                        // Caches the rendered text rather than the raw numbers, so
                                        // the restore path in the else branch below only calls
                                        // setText.
                                        myRowCache.put(tab, new CharSequence[]{myStarNumberTv.getText(), myCouponTv.getText()});
                                    }
                                }
                                dismissProgerssDialog();
                            } else {
                                dismissProgerssDialog();
                            }
                        }
                    });
            // Closes the dialog five seconds after the request regardless of outcome. It also
            // fires when the response has already closed it.
            new Handler().postDelayed(() -> {
                dismissProgerssDialog();
            }, 5000);

        }else {
            // Tabs in loadedTabs are not fetched again. Their podium and personal row are redrawn
            // from the caches, and a missing cache entry leaves that part as it is.
            if (couponCache.get(currentTab)!=null){
                bindCoupons(couponCache.get(currentTab));
            }
            CharSequence[] row = myRowCache.get(currentTab);
            if (row != null) {
                myStarNumberTv.setText(row[0]);
                myCouponTv.setText(row[1]);
            }
        }
    }

    /**
     * Fills the three podium slots from coupons[0..2] in order (top, second, third). Slots past
     * coupons.size() have their name, level, score and badges cleared and their image removed.
     * coupons must not be null, because its size is read on the first pass.
     */
    public final void bindCoupons(ArrayList<CouponHttpResponse.CouponClass> coupons) {

        List<CouponHttpResponse.CouponClass> items = coupons;
        List<HonorRoom> hs;
        String nick;
        for (int i = 0; i < 3; i++) {
            TextView nameTextView, levelTextView, numTextView;
            ImageView face;
            LinearLayout honorLayout;
            // Clearing lets a tab with fewer than three entries overwrite a podium left over from
            // a tab that had more.
            if (i >= items.size()) {
                if (i == 0) {
                    nameTextView = topNameTv;
                    levelTextView = topLevelTv;
                    face = topFashionIv;
                    honorLayout = topHonorLayout;
                    numTextView = topNumTv;
                } else if (i == 1) {
                    nameTextView = secondNameTv;
                    levelTextView = secondLevelTv;
                    face = secondFashionIv;
                    honorLayout = secondHonorLayout;
                    numTextView = secondNumTv;
                } else {
                    nameTextView = thirdNameTv;
                    levelTextView = thirdLevelTv;
                    face = thirdFashionIv;
                    honorLayout = thirdHonorLayout;
                    numTextView = thirdNumTv;
                }
                nameTextView.setText("");
                levelTextView.setText("");
                face.setImageDrawable(null);
                honorLayout.removeAllViews();
                numTextView.setText("");

            } else {

                CouponHttpResponse.CouponClass item = items.get(i);
                if (i == 0) {
                    nameTextView = topNameTv;
                    levelTextView = topLevelTv;
                    face = topFashionIv;
                    honorLayout = topHonorLayout;
                    numTextView = topNumTv;
                } else if (i == 1) {
                    nameTextView = secondNameTv;
                    levelTextView = secondLevelTv;
                    face = secondFashionIv;
                    honorLayout = secondHonorLayout;
                    numTextView = secondNumTv;
                } else {
                    nameTextView = thirdNameTv;
                    levelTextView = thirdLevelTv;
                    face = thirdFashionIv;
                    honorLayout = thirdHonorLayout;
                    numTextView = thirdNumTv;
                }
                // The score is turned into a string by concatenation, so a numeric 1200 shows as
                // "1200".
                numTextView.setText(item.getSocre() + "");
                // Loads the avatar with Glide into the slot's image, cropped to a circle, with a
                // default placeholder and no fade animation.
                ToastUtil.glideWith(this).load(item.getAppface()).placeholder(R.drawable.default_newblogface).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new CircleCrop(), true).into(face);

                nick = item.getNickname();
                nameTextView.setText(nick);
//            设置等级
                if (item.getIsmystery() == 1) {

                    levelTextView.setVisibility(View.GONE);
                } else {
                    levelTextView.setVisibility(View.VISIBLE);
                }
                if (item.getMystery() == 1) {
                    levelTextView.setVisibility(View.GONE);
                } else {
                    levelTextView.setVisibility(View.VISIBLE);
                    // The second argument to setLevel is 1 or 2, depending on
                    // SessionState.isMan().
                    if (SessionState.getInstance().isMan()) {
                        CommonParams.setLevel(levelTextView, 1, item.getLevel(), CCMFashionUserGoldCouponActivity.this);
                    } else {
                        CommonParams.setLevel(levelTextView, 2, item.getLevel(), CCMFashionUserGoldCouponActivity.this);
                    }
                }
                // Badges are shown only for a non-empty getHonor().getU() list; otherwise the
                // badge row is hidden.
                if (item.getHonor() != null && item.getHonor().getU() != null &&
                        item.getHonor().getU().size() > 0) {
                    honorLayout.setVisibility(View.VISIBLE);

                    hs = item.getHonor().getU();
                    // Cleared before adding so a rebind from the cache does not stack badges onto
                    // those of an earlier bind.
                    honorLayout.removeAllViews();
                    LinearLayout.LayoutParams lp;
                    for (HonorRoom room : hs) {
                        int width = room.getWidth();
                        // The badge width is half the reported width in dp, using integer
                        // division: a width of 61 gives 30 dp. The height is fixed at 15 dp with a
                        // 4 dp right margin.
                        lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2),
                                ScreenUtil.dip2px(15));
                        lp.rightMargin = ScreenUtil.dip2px(4);
                        ImageView imageView = new ImageView(this);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        honorLayout.addView(imageView);
                        // Each badge image URL is built from the "user" category and the badge's
                        // hid.
                        String url = ServerUrls.getHonorImageUrl("user", room.getHid());
                        // A placeholder of 0 means nothing is shown until the image arrives.
                        ToastUtil.glideWith(this).load(url).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                    }
                } else {
                    honorLayout.setVisibility(View.GONE);
                }


            }

        }
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen; the last-week header opens
        // CCMUserLastWeekRankActivity with the same "roomid" extra this screen received.
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.lastWeekTopLayout) {
            Intent intent = new Intent(this, CCMUserLastWeekRankActivity.class);
            intent.putExtra("roomid", roomId);
            startActivity(intent);
        }
    }
}
