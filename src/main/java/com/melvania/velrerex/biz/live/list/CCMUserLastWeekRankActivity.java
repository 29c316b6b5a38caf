/*
 * Shows a live room's ranking for the previous week, plus a bottom bar with the current user's own
 * rank. onCreate binds the views, decides whether the own-rank bar shows, sets up the
 * pull-to-refresh list with a LastWeekRefreshListener, and makes the first request.
 * loadLastWeekRank posts the room id and refills the shared weekList, which the single
 * CouponRankAdapter reads. The same response toggles between the list and the empty view and fills
 * the own-rank bar. While the list is touch-scrolled, the scroll listener slides that bar out of
 * view through hideAnimator, and slides it back through showAnimator once scrolling stops.
 */
package com.melvania.velrerex.biz.live.list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.adapter.CouponRankAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.core.base.util.tools.CommonUtil;
import app.live.ranking.LastWeekRefreshListener;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上周排行
 */

public class CCMUserLastWeekRankActivity extends BaseActivity implements View.OnClickListener

{

    /**
     * 空白视图，如果周排行list是空的显示该视图
     */
    public RelativeLayout emptyView;
    /**
     * 列表
     */
    public ListView listView ;
    /**
     * 下拉刷新
     */
    public PullToRefreshListView refreshListView;

    /**
     * Backing list for the adapter. It is never reassigned, only cleared and refilled by
     * loadLastWeekRank.
     */
    public List<CouponHttpResponse.CouponClass> weekList = new ArrayList<CouponHttpResponse.CouponClass>();
    /**
     * 当前用户自己的排行
     */
    public CouponHttpResponse.MyCoupon myRank;
    /**
     * 当前用户的排行的相关信息
     */
    public TextView myRankView,myCouponNumberView;
    /**
     * 房间id
     */
    public String roomId;

    /**
     * Bar holding the user's own avatar, rank and score. Its visibility is decided once in
     * onCreate, and the scroll listener moves it afterwards only through translationY.
     */
    public RelativeLayout myCouponBottom;

    /**
     * 上周排行的Adapter
     */
    public CouponRankAdapter adapter;
    /**
     * 返回按钮
     */
    public RelativeLayout backButton;
    /**
     * 标题
     */
    public TextView titleView;

    /**
     * Avatar in the own-rank bar, loaded from myRank's appface with a default face drawable as the
     * fallback.
     */
    public ImageView myUserImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lastweek_rank_layout);
        // Null when the extra is missing; the value is both sent as the "roomid" parameter and
        // compared with the session uid below.
        roomId = getIntent().getStringExtra("roomid");
        backButton= (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("上周榜");
        backButton.setOnClickListener(this);
        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myCouponNumberView = (TextView) findViewById(R.id.myusercouponnumber);
        myRankView = (TextView) findViewById(R.id.myusercoupon);
        myCouponBottom = (RelativeLayout) findViewById(R.id.mycouponbottom);

        // The own-rank bar shows only when a room id was passed and it differs from the session's
        // uid value. An empty or missing id hides it, as does an equal value.
        if(!TextUtils.isEmpty(roomId)&&!roomId.equals(((SessionState.getInstance()).uid))) {
            myCouponBottom.setVisibility(View.VISIBLE);
        }else {
            myCouponBottom.setVisibility(View.GONE);
        }


        // Pull-up loading is off and scroll loading is on, but every successful response calls
        // setHasMoreData(false), so the footer is closed after each load.
        refreshListView = (PullToRefreshListView) findViewById(R.id.weekcouponlist);
        //设置不开启上拉加载更多
        refreshListView.setPullLoadEnabled(false);
        //开启底部加载更多
        refreshListView.setScrollLoadEnabled(true);
        //设置刷新列表的监听
        refreshListView.setOnRefreshListener(new LastWeekRefreshListener(this));
        // The adapter and the scroll listener are attached to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();

        //设置滚动监听
        listView.setOnScrollListener(scrollListener);

        //初始化空白缺省图
        emptyView = (RelativeLayout) findViewById(R.id.weeknotcontentinfo);

        //初始化上周排行的数据
        loadLastWeekRank();
    }

    /**
     * 获取上周的排行
     * */
    public void loadLastWeekRank() {
        // Common parameters plus the room id and "last" set to "1"; a null roomId is put into the
        // map as-is.
        HashMap<String, String> map = CommonUtil.buildCommonParams();
        map.put("roomid",roomId);
        map.put("last","1");

        // The response body is parsed as CouponHttpResponse, and the result flag decides whether
        // the success branch changes anything.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/rank/room_rank"), new RequestParams(map),new LegacyJsonResponseHandler(CouponHttpResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                // Both refresh indicators are ended so a failed refresh does not leave a spinner,
                // while the list keeps whatever the previous load showed.
                dismissProgerssDialog();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }


            @Override
            public void onSuccess(HttpBaseResponse object) {
                    // Indicators are closed before the result check, so a response whose result is
                    // not 1 still ends the refresh and changes nothing else.
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    refreshListView.setHasMoreData(false);
                    if (object.getResult() == 1) {
                        CouponHttpResponse couponHttpResponse = (CouponHttpResponse) object;
                        CouponHttpResponse.Coupon coupon = couponHttpResponse.getData();
                        // Null data leaves the list, the empty view and the own-rank bar as they
                        // were.
                        if (coupon != null) {
                            // weekList is refilled in place with the server's list, so the adapter
                            // built on the first load sees every later ranking.
                            List<CouponHttpResponse.CouponClass> newWeekList = coupon.getWeekList();
                            weekList.clear();
                            if (newWeekList != null) weekList.addAll(newWeekList);
                            // A non-empty list shows the list and hides the empty view; zero
                            // entries do the reverse.
                            if (weekList.size() > 0) {//有排行
                                emptyView.setVisibility(View.GONE);
                                refreshListView.setVisibility(View.VISIBLE);

                                // The adapter is built only on the first non-empty load; later
                                // loads only notify it because weekList is the same object.
                                if(adapter == null) {
                                    adapter = new CouponRankAdapter(weekList,CCMUserLastWeekRankActivity.this);
                                    listView.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                refreshListView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            // myRank is overwritten with the server value; when it is null, the
                            // bar keeps the text and image from an earlier load.
                            myRank = coupon.getMyRank();
                            if(myRank != null) {
                                //设置头像
                                CommonUtil.loadImage(getApplicationContext(),myRank.getAppface(),R.drawable.default_newblogfaceico,myUserImage);
                                //设置排行的相关信息
                                myCouponNumberView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ffffff'>").append(myRank.getWeekScore()).append("</font>").toString()));
                                // Only a positive rank is shown, for example rank 3 renders as "排
                                // 3 位" with the 3 in yellow. A rank of 0 or less shows "未上榜".
                                if(myRank.getWeekRank()>0) {
                                    myRankView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ffdb36'>")
                                            .append(myRank.getWeekRank()).append("</font> 位").toString())) ;
                                }else {
                                    myRankView.setText("未上榜");
                                }
                            }
                        }
                    }
            }
        });
    }

    /**
     * 列表的滚动监听
     * */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }


        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When a finger starts scrolling, the bar slides down by its own height in 300 ms.
            // With a height of 120 px and translationY 0, it animates from 0 to 120.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                // Cancelling a running show first lets the check below pass, and the new slide
                // starts from wherever the bar stopped.
                if (showAnimator != null && showAnimator.isRunning()) showAnimator.cancel();
                if (showAnimator == null || !showAnimator.isRunning()) {
                    hideAnimator = new AnimatorSet();
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    // Without the bar the set is played empty.
                    if (CCMUserLastWeekRankActivity.this.myCouponBottom != null) animatorList.add(ObjectAnimator.ofFloat(CCMUserLastWeekRankActivity.this.myCouponBottom, "translationY", new float[]{CCMUserLastWeekRankActivity.this.myCouponBottom.getTranslationY(), (float) CCMUserLastWeekRankActivity.this.myCouponBottom.getHeight()}));
                    hideAnimator.setDuration(300);
                    hideAnimator.playTogether(animatorList);
                    hideAnimator.start();
                }
            } else if (scrollState == SCROLL_STATE_IDLE) {
                // When scrolling stops, any running hide is cancelled and the bar returns from its
                // current offset to 0 in 500 ms.
                if (hideAnimator != null && hideAnimator.isRunning()) hideAnimator.cancel();
                if (hideAnimator == null || !hideAnimator.isRunning()) {
                    showAnimator = new AnimatorSet();
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    if (CCMUserLastWeekRankActivity.this.myCouponBottom != null)
                        animatorList.add(ObjectAnimator.ofFloat(CCMUserLastWeekRankActivity.this.myCouponBottom, "translationY", new float[]{CCMUserLastWeekRankActivity.this.myCouponBottom.getTranslationY(), 0}));
                    showAnimator.setDuration(500);
                    showAnimator.playTogether(animatorList);
                    showAnimator.start();
                }


            }
        }
    };

    /**
     * Replaced on every touch-scroll start; the scroll listener reads it when the list goes idle
     * so it can cancel a hide still in progress.
     */
    public AnimatorSet hideAnimator;

    /**
     * Replaced on every idle event; read at the next touch scroll so a return still in progress
     * can be cancelled.
     */
    public AnimatorSet showAnimator;

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the activity; other ids do nothing.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
