/*
 * Shows two pages in a ViewPager for the room whose id is the session uid: a list of live records
 * and a second "collect" list, each in a pull-to-refresh list that loads more as the user scrolls.
 * onCreate inflates both pages, hides their empty panels, wires the tab headers to the pager, then
 * starts the first request for each list. loadRecords and loadCollects post the current page
 * counter. On page 1 they clear and refill the list that backs the adapter, and on later pages
 * they append. A list reports more data while a page returns at least 30 items. showEmptyState
 * swaps each page between its list and a no-content or bad-network panel, and selectTab keeps the
 * header styling in step with the pager, whether the page was changed by a swipe or by a tab tap.
 */
package com.melvania.velrerex.my.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.http.LiveRecordCollectResponse;
import com.melvania.velrerex.bean.http.LiveRecordResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.ManagerPullListener;
import app.velrerex.my.ui.RoomDataRefreshListener;
import app.live.adapter.LiveRecordAdapter;
import app.live.adapter.LiveRecordCollectAdapter;
import app.pager.PagerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMLiveRoomDataActivity extends BaseActivity implements
        View.OnClickListener {
    public TextView titleText;
    public RelativeLayout backLayout;
    public LinearLayout tabLayout1, tabLayout2;
    public TextView tabText1, tabText2, tabLine1, tabLine2;
    public ListView recordListView, collectListView;
    public LiveRecordAdapter recordAdapter;
    public LiveRecordCollectAdapter collectAdapter;
    public LayoutInflater inflater;
    public PullToRefreshListView recordRefreshList, collectRefreshList;
    /**
     * These are the list instances handed to the adapters when they are first created. The load
     * callbacks change them only through clear and addAll, followed by notifyDataSetChanged.
     */
    public List<LiveRecordResponse.LiveRecordBean> records = new ArrayList<LiveRecordResponse.LiveRecordBean>();
    public List<LiveRecordCollectResponse.LiveRecordCollectData> collectRecords = new ArrayList<LiveRecordCollectResponse.LiveRecordCollectData>();
    /**
     * Page 1 means a first or reset load. Only then is the list cleared, and only then can a
     * failure or an empty result replace the list with an empty panel.
     */
    public int recordPage = 1;
    public int collectPage = 1;
    /**
     * recordHasMore starts true and collectHasMore starts false. Each is recomputed after a
     * successful load and passed to setHasMoreData.
     */
    public boolean recordHasMore = true;
    public boolean collectHasMore = false;
    /**
     * Starts at -1 so that the first selectTab(0) call is not skipped by the early return for an
     * unchanged index.
     */
    public int currentTab = -1;
    public ScrollView emptyScroll1, emptyScroll2;
    public LinearLayout emptyLayout1, emptyLayout2, collectTitleLayout;
    public ImageView emptyImage1, emptyImage2;
    public TextView emptyText1, emptyText2;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room_data_layout);
        inflater = LayoutInflater.from(this);
        titleText = (TextView) this.findViewById(R.id.top_title);
        backLayout = (RelativeLayout) this.findViewById(R.id.top_back);
        titleText.setText(this.getString(R.string.live_data_title));
        backLayout.setOnClickListener(this);
        tabLayout1 = (LinearLayout) findViewById(R.id.live_room_data_title_layout1);
        tabLayout2 = (LinearLayout) findViewById(R.id.live_room_data_title_layout2);
        tabText1 = (TextView) findViewById(R.id.live_room_data_text1);
        tabText2 = (TextView) findViewById(R.id.live_room_data_text2);
        tabLine1 = (TextView) findViewById(R.id.live_room_data_line1);
        tabLine2 = (TextView) findViewById(R.id.live_room_data_line2);
        // 第一页：直播记录
        LinearLayout tab1 = (LinearLayout) inflater.inflate(R.layout.live_room_manager_list, null);
        recordRefreshList = (PullToRefreshListView) tab1.findViewById(R.id.live_room_manage_listview);
        // Pull-up loading is off and scroll loading is on, so further pages are requested through
        // the refresh listener when the user scrolls to the end.
        recordRefreshList.setPullLoadEnabled(false);
        recordRefreshList.setScrollLoadEnabled(true);
        recordRefreshList.setOnRefreshListener(new RoomDataRefreshListener(this));
        recordListView = this.recordRefreshList.getRefreshableView();
        emptyScroll1 = (ScrollView) tab1.findViewById(R.id.no_content_scrollview);
        emptyLayout1 = (LinearLayout) tab1.findViewById(R.id.no_content);
        emptyLayout1.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
        emptyImage1 = (ImageView) tab1.findViewById(R.id.no_content_img);
        emptyText1 = (TextView) tab1.findViewById(R.id.no_content_text);
        // Type 0 hides the empty panel for page 0 until a load result decides what to show.
        showEmptyState(0, 0);
        // 第二页：collect 列表
        LinearLayout tab2 = (LinearLayout) inflater.inflate(R.layout.live_room_data_collect_list, null);
        collectRefreshList = (PullToRefreshListView) tab2.findViewById(R.id.live_room_data_collect_listview);
        collectRefreshList.setPullLoadEnabled(false);
        collectRefreshList.setScrollLoadEnabled(true);
        collectRefreshList.setOnRefreshListener(new ManagerPullListener(this));
        collectListView = this.collectRefreshList.getRefreshableView();
        emptyScroll2 = (ScrollView) tab2.findViewById(R.id.no_content_scrollview);
        emptyLayout2 = (LinearLayout) tab2.findViewById(R.id.no_content);
        emptyLayout2.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
        emptyImage2 = (ImageView) tab2.findViewById(R.id.no_content_img);
        emptyText2 = (TextView) tab2.findViewById(R.id.no_content_text);
        collectTitleLayout = (LinearLayout) tab2.findViewById(R.id.live_room_data_collect_title_layout);
        // For page 1, type 0 also makes the collect header row visible.
        showEmptyState(1, 0);
        // viewpager设置
        final ArrayList<View> listViews = new ArrayList<View>();
        listViews.add(tab1);
        listViews.add(tab2);
        viewPager = (ViewPager) findViewById(R.id.live_room_data_viewpager);
        PagerAdapter pagerAdapter = new PagerListAdapter(listViews);
        viewPager.setAdapter(pagerAdapter);
        // Swipes reach selectTab through this listener.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        // Called directly so the header styling is set even if the pager raises no selection event
        // for the initial item.
        selectTab(0);
        // 加载数据
        loadRecords();
        loadCollects();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Keeps the header in step with the page now shown.
         */
        public void onPageSelected(int index) {
            selectTab(index);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 加载直播记录
     */
    public final void loadRecords() {
        // Requests one page of live records. The callbacks run on the response and update
        // recordRefreshList, records and recordHasMore.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", String.valueOf(recordPage));
        // The room id sent is the uid field of the session state.
        params.put("roomid", String.valueOf(SessionState.getInstance().uid));
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/record/get"),
                new RequestParams(params),
                new LegacyJsonResponseHandler(LiveRecordResponse.class) {

                    /**
                     * 失败回调
                     */
                    @Override
                    public void onFailure(Throwable error) {
                        // 网络不好 时，显示的为 无内容页面
                        if (recordPage == 1) {
                            // Only a failure on page 1 replaces the list with the bad-network
                            // panel. A later page failing keeps the rows already loaded. Both
                            // refresh-complete calls always run so that the loading indicators
                            // stop.
                            recordRefreshList.setVisibility(View.GONE);
                            showEmptyState(0, 2);
                        }
                        recordRefreshList.onPullDownRefreshComplete();
                        recordRefreshList.onPullUpRefreshComplete();
                    }

                    /**
                     * 响应回调
                     */
                    @Override
                    public void onSuccess(final HttpBaseResponse response) {
                        // The indicators are stopped before the result is checked, so a result
                        // other than 1 still ends the spinner while leaving the list unchanged.
                        recordRefreshList.onPullDownRefreshComplete();
                        recordRefreshList.onPullUpRefreshComplete();
                        int result = response.getResult();
                        if (result == 1) {
                            // This cast holds because the handler was built with
                            // LiveRecordResponse.class.
                            LiveRecordResponse resp = (LiveRecordResponse) response;
                            if (resp.getData() != null) {
                                if (recordPage == 1) {
                                    recordRefreshList.setVisibility(View.VISIBLE);
                                    showEmptyState(0, 0);
                                }
                                // This local list shadows the field, which is why the field is
                                // reached through CCMLiveRoomDataActivity.this.
                                List<LiveRecordResponse.LiveRecordBean> records = resp.getData()
                                        .getList();
                                // The adapter is created lazily, on the first successful response
                                // that carries data, and is bound to the field list.
                                if (recordAdapter == null) {
                                    recordAdapter = new LiveRecordAdapter(
                                            CCMLiveRoomDataActivity.this.records,
                                            CCMLiveRoomDataActivity.this);
                                    recordListView.setAdapter(recordAdapter);
                                }
                                // Clearing happens after the adapter exists and before adding, so
                                // a reload replaces the rows instead of appending duplicates.
                                if (recordPage == 1) {
                                    CCMLiveRoomDataActivity.this.records
                                            .clear();
                                }
                                if (records != null && records.size() > 0) {
                                    CCMLiveRoomDataActivity.this.records
                                            .addAll(records);
                                    recordAdapter.notifyDataSetChanged();
                                    // A full page means more may follow. For example, 30 items
                                    // gives true, while 12 items gives false.
                                    recordHasMore = records.size() >= 30;
                                } else {
                                    // An empty first page shows the no-content panel. An empty
                                    // later page only marks the end of the data.
                                    if (recordPage == 1) {
                                        recordRefreshList.setVisibility(View.GONE);
                                        showEmptyState(0, 1);
                                    } else {
                                        recordHasMore = false;
                                    }
                                }
                                recordRefreshList.setHasMoreData(recordHasMore);
                            } else {
                                // A missing data object on page 1 is treated the same as an empty
                                // list.
                                if (recordPage == 1) {
                                    recordRefreshList.setVisibility(View.GONE);
                                    showEmptyState(0, 1);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载 collect 数据
     */
    public final void loadCollects() {
        // Requests one page of the collect list. It mirrors loadRecords but works on
        // collectRefreshList, collectRecords and collectHasMore.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", String.valueOf(SessionState.getInstance().uid));
        params.put("page", String.valueOf(collectPage));
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/record/collect"),
                new RequestParams(params),
                new LegacyJsonResponseHandler(LiveRecordCollectResponse.class) {

                    /**
                     * 失败回调
                     */
                    @Override
                    public void onFailure(Throwable error) {
                        if (collectPage == 1) {
                            collectRefreshList.setVisibility(View.GONE);
                            // Type 2 for page 1 also hides the collect header row.
                            showEmptyState(1, 2);
                        }
                        collectRefreshList.onPullDownRefreshComplete();
                        collectRefreshList.onPullUpRefreshComplete();
                    }

                    /**
                     * 响应回调
                     */
                    @Override
                    public void onSuccess(final HttpBaseResponse response) {
                        // As with the records list, the indicators stop before the result code is
                        // checked.
                        collectRefreshList.onPullDownRefreshComplete();
                        collectRefreshList.onPullUpRefreshComplete();
                        int result = response.getResult();
                        if (result == 1) {
                            LiveRecordCollectResponse resp = (LiveRecordCollectResponse) response;
                            if (resp.getData() != null) {
                                if (collectPage == 1) {
                                    collectRefreshList.setVisibility(View.VISIBLE);
                                    showEmptyState(1, 0);
                                }
                                // In this response, getData() is itself the item list, unlike the
                                // records response where the list sits under getList().
                                List<LiveRecordCollectResponse.LiveRecordCollectData> collects = resp.getData();
                                if (collectAdapter == null) {
                                    collectAdapter = new LiveRecordCollectAdapter(
                                            collectRecords,
                                            CCMLiveRoomDataActivity.this);
                                    collectListView.setAdapter(collectAdapter);
                                }
                                if (collectPage == 1) {
                                    CCMLiveRoomDataActivity.this.collectRecords
                                            .clear();
                                }
                                if (collects != null && collects.size() > 0) {
                                    collectRecords.addAll(collects);
                                    collectAdapter.notifyDataSetChanged();
                                    // The same threshold of 30 items per page decides whether more
                                    // collect data is expected.
                                    collectHasMore = collects.size() >= 30;
                                } else {
                                    if (collectPage == 1) {
                                        collectRefreshList.setVisibility(View.GONE);
                                        showEmptyState(1, 1);
                                    } else {
                                        // An empty later page only ends paging and keeps the rows
                                        // already shown.
                                        collectHasMore = false;
                                    }
                                }
                                collectRefreshList.setHasMoreData(collectHasMore);
                            } else {
                                if (collectPage == 1) {
                                    collectRefreshList.setVisibility(View.GONE);
                                    showEmptyState(1, 1);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * tab selects the page (0 or 1). type 0 hides the empty panel, type 1 shows the no-data image
     * and text, and type 2 shows the bad-network image and text. Any other tab or type value
     * changes nothing. On page 1, the collect header row is visible only with type 0.
     */
    public final void showEmptyState(int tab, int type) {
        if (tab == 0) {
            if (type == 0) {
                emptyScroll1.setVisibility(View.GONE);
            } else if (type == 1) {// 无内容
                emptyScroll1.setVisibility(View.VISIBLE);
                emptyImage1.setImageResource(R.drawable.no_content_live_data);
                emptyText1.setText("暂无直播数据");
            } else if (type == 2) {// 网络不好
                emptyScroll1.setVisibility(View.VISIBLE);
                emptyImage1.setImageResource(R.drawable.no_content_net);
                emptyText1.setText("你的网络不好，请稍候重试");
            }
        } else if (tab == 1) {
            if (type == 0) {
                emptyScroll2.setVisibility(View.GONE);
                collectTitleLayout.setVisibility(View.VISIBLE);
            } else if (type == 1) {// 无内容
                emptyScroll2.setVisibility(View.VISIBLE);
                emptyImage2.setImageResource(R.drawable.no_content_live_data);
                emptyText2.setText("暂无直播数据");
                collectTitleLayout.setVisibility(View.GONE);
            } else if (type == 2) {// 网络不好
                emptyScroll2.setVisibility(View.VISIBLE);
                emptyImage2.setImageResource(R.drawable.no_content_net);
                emptyText2.setText("你的网络不好，请稍候重试");
                collectTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the text from its plain string, which drops any earlier span, then applies a single
     * bold or normal StyleSpan over the whole length. Repeated calls therefore do not stack
     * styles.
     */
    public final void setBoldText(TextView textView, boolean b) {
        String title = textView.getText().toString();
        SpannableString spanableInfo = new SpannableString(title);
        if (b) {
            spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanableInfo.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanableInfo);
    }

    /**
     * Returns early when the index is already current. Index 0 highlights the first tab, and any
     * other index highlights the second, using colour, underline visibility and bold text.
     */
    public final void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        if (index == 0) {
            tabText1.setTextColor(getResources().getColor(R.color.black));
            tabLine1.setVisibility(View.VISIBLE);
            setBoldText(tabText1, true);
            tabText2.setTextColor(getResources().getColor(R.color.black));
            tabText2.setTextColor(getResources().getColor(R.color.gray_99));
            tabLine2.setVisibility(View.INVISIBLE);
            setBoldText(tabText2, false);
        } else {
            tabText1.setTextColor(getResources().getColor(R.color.gray_99));
            tabLine1.setVisibility(View.INVISIBLE);
            setBoldText(tabText1, false);
            tabText2.setTextColor(getResources().getColor(R.color.black));
            tabLine2.setVisibility(View.VISIBLE);
            setBoldText(tabText2, true);
        }
    }

    /**
     * Tab taps only move the pager. The header is then restyled through PageChangeListener, so
     * swipes and taps share one path.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.live_room_data_title_layout1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.live_room_data_title_layout2:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
