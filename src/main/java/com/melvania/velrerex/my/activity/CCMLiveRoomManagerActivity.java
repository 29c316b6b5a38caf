/*
 * Loads two lists for the room keyed by the session uid and shows them as two pages of a
 * ViewPager, with a clickable tab header above each page. The first page is the manager list from
 * "/live/admin/get", fetched whole. The second is a paged list from "/live/chat/getList". Tab
 * clicks only move the pager, and its page-change callback calls selectTab to restyle the headers.
 * Each list object is handed to its LiveManageAdapter, then cleared or appended in place before
 * notifyDataSetChanged. Row removal requests come back through onRemove, which opens a confirm
 * dialog carrying the chosen bean.
 */
package com.melvania.velrerex.my.activity;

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

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.bean.http.LiveChatResponse;
import com.melvania.velrerex.bean.http.LiveManageResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.velrerex.my.ui.ManagerRefreshListener;
import app.velrerex.my.ui.ManagerPullUpListener;
import app.velrerex.my.ui.LiveAdminActionListener;
import app.velrerex.my.ui.LiveRoomDismissListener;
import app.live.adapter.LiveManageAdapter;
import app.ui.dialog.MessageDialog;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.pager.PagerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理员 或者 禁言列表
 */
public class CCMLiveRoomManagerActivity extends BaseActivity implements View.OnClickListener, LiveManageAdapter.OnRemoveListener {

    public TextView titleText;
    public RelativeLayout backButton;

    public LayoutInflater inflater;

    public ViewPager pager;

    //管理员列表
    public LinearLayout manageTabLayout;
    /**
     * manageNumText shows the used/max count written by showManageCount, and selectTab styles it
     * together with the manager tab title.
     */
    public TextView manageTabText, manageNumText;
    public TextView manageTabLine;
    public PullToRefreshListView manageRefreshList;
    public ListView manageListView;
    public LiveManageAdapter manageAdapter;
    /**
     * Passed to manageAdapter on the first non-empty response, then emptied and refilled on each
     * later non-empty response.
     */
    public List<LiveManageBean> manageList = new ArrayList<>();
    public ScrollView manageEmptyScroll;
    public LinearLayout manageEmptyLayout;
    public ImageView manageEmptyImage;
    public TextView manageEmptyText;

    //禁言列表
    public LinearLayout chatTabLayout;
    public TextView chatTabText;
    public TextView chatTabLine;
    public PullToRefreshListView chatRefreshList;
    public ListView chatListView;
    public LiveManageAdapter chatAdapter;
    /**
     * Passed to chatAdapter. It is cleared only when page is 1 and appended to otherwise, so it
     * holds every page loaded so far.
     */
    public List<LiveManageBean> chatList = new ArrayList<>();
    public ScrollView chatEmptyScroll;
    public LinearLayout chatEmptyLayout;
    public ImageView chatEmptyImage;
    public TextView chatEmptyText;

    //默认空的显示状态 未知：0、没有数据：1、网络异常：2
    public static final int DEFAULT_STATE = 0;

    /**
     * Starts at -1 so the first selectTab(0) in onCreate is not skipped by the early return for an
     * already selected tab.
     */
    public int selectedTab = -1;

    /**
     * The page number sent by loadChatList. The value 1 means the list is cleared and empty or
     * network states may be shown, while any other value appends rows.
     */
    public int page = 1;
    /**
     * Set after each chat load. It is true when the last page returned at least 10 rows, and it is
     * passed to chatRefreshList.setHasMoreData.
     */
    public boolean hasMore = true;
    /**
     * Holds the most recent confirm dialog; each showConfirmDialog call replaces it with a new
     * instance.
     */
    public MessageDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room_manager_layout);

        inflater = LayoutInflater.from(this);

        titleText = findViewById(R.id.top_title);
        backButton = findViewById(R.id.top_back);
        titleText.setText(getString(R.string.live_manage_title));
        backButton.setOnClickListener(this);

        manageTabLayout = findViewById(R.id.live_room_manager_list_layout);
        manageTabText = findViewById(R.id.live_room_manager_list);
        manageNumText = findViewById(R.id.live_room_manager_list_num);
        manageTabLine = findViewById(R.id.live_room_manager_list_line);

        chatTabLayout = findViewById(R.id.live_room_manager_chat_list_layout);
        chatTabText = findViewById(R.id.live_room_manager_chat_list);
        chatTabLine = findViewById(R.id.live_room_manager_chat_list_line);

        // The page layouts are inflated without a parent because the ViewPager adapter attaches
        // them later. Views inside them are found through the layout, not the activity.
        LinearLayout manageLayout = (LinearLayout) inflater.inflate(R.layout.live_room_manager_list, null);
        manageRefreshList = manageLayout.findViewById(R.id.live_room_manage_listview);
        // The manager list is not paged, so the more-data flag is off from the start, and each
        // successful load sets it off again.
        manageRefreshList.setPullLoadEnabled(false);
        manageRefreshList.setScrollLoadEnabled(true);
        manageRefreshList.setHasMoreData(false);
        manageRefreshList.setOnRefreshListener(new ManagerRefreshListener(this));
        manageListView = manageRefreshList.getRefreshableView();
        manageEmptyScroll = manageLayout.findViewById(R.id.no_content_scrollview);
        manageEmptyLayout = manageLayout.findViewById(R.id.no_content);
        manageEmptyLayout.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
        manageEmptyImage = manageLayout.findViewById(R.id.no_content_img);
        manageEmptyText = manageLayout.findViewById(R.id.no_content_text);
        // Hides the manager page's empty view until the first load reports success or failure.
        setEmptyState(0, DEFAULT_STATE);

        LinearLayout chatLayout = (LinearLayout) inflater.inflate(R.layout.live_room_chat_list, null);
        chatRefreshList = chatLayout.findViewById(R.id.live_room_chat_listview);
        chatRefreshList.setPullLoadEnabled(false);
        chatRefreshList.setScrollLoadEnabled(true);
        chatRefreshList.setOnRefreshListener(new ManagerPullUpListener(this));
        this.chatListView = this.chatRefreshList.getRefreshableView();
        chatEmptyScroll = chatLayout.findViewById(R.id.no_content_scrollview);
        chatEmptyLayout = chatLayout.findViewById(R.id.no_content);
        chatEmptyLayout.setBackgroundResource(R.color.gray_all_bg_f5f5f5);
        chatEmptyImage = chatLayout.findViewById(R.id.no_content_img);
        chatEmptyText = chatLayout.findViewById(R.id.no_content_text);
        // Same as the manager page: the chat page's empty view stays hidden until loadChatList
        // answers.
        setEmptyState(1, DEFAULT_STATE);

        // The order of viewList fixes the page indexes: 0 is the manager page and 1 is the chat
        // page. These match the indexes used by onClick, selectTab and setEmptyState.
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(manageLayout);
        viewList.add(chatLayout);

        pager = findViewById(R.id.live_room_manager_viewpager);
        pager.setAdapter(new PagerListAdapter(viewList));
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setCurrentItem(0);

        manageTabLayout.setOnClickListener(this);
        chatTabLayout.setOnClickListener(this);

        // Shows the count with both values 0 until loadManageList receives real numbers.
        showManageCount(0, 0);
        selectTab(0);
        // Both lists are requested at once, so the second page has data before the user swipes to
        // it.
        loadManageList();
        loadChatList();
    }

    /**
     * Fills the string resource's placeholders with used first and max second, for example used 2
     * and max 5.
     */
    public final void showManageCount(int used, int max) {
        String txt = String.format(getResources().getString(R.string.live_manage_list_set), used, max);
        manageNumText.setText(txt);
    }

    /**
     * type 0 selects the manager page and type 1 the chat page, and state follows the
     * DEFAULT_STATE codes. State 0 only hides the empty view, leaving its image and text as they
     * were. Unknown types or states change nothing. For example, setEmptyState(1, 2) shows the
     * chat page's network image and retry text.
     */
    public final void setEmptyState(int type, int state) {
        switch (type) {
            case 0:
                switch (state) {
                    case 0://未知
                        manageEmptyScroll.setVisibility(View.GONE);
                        break;
                    case 1://空
                        manageEmptyScroll.setVisibility(View.VISIBLE);
                        manageEmptyImage.setImageResource(R.drawable.no_content_hall);
                        manageEmptyText.setText("暂无数据");
                        break;
                    case 2://网络
                        manageEmptyScroll.setVisibility(View.VISIBLE);
                        manageEmptyImage.setImageResource(R.drawable.no_content_net);
                        manageEmptyText.setText("你的网络不好，请稍候重试");
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (state) {
                    case 0://未知
                        chatEmptyScroll.setVisibility(View.GONE);
                        break;
                    case 1://空
                        chatEmptyScroll.setVisibility(View.VISIBLE);
                        chatEmptyImage.setImageResource(R.drawable.no_content_hall);
                        chatEmptyText.setText("暂无数据");
                        break;
                    case 2://网络
                        chatEmptyScroll.setVisibility(View.VISIBLE);
                        chatEmptyImage.setImageResource(R.drawable.no_content_net);
                        chatEmptyText.setText("你的网络不好，请稍候重试");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reads the view's current text and sets it back as a SpannableString with one style span over
     * the whole length. Any earlier spans on that text are dropped.
     */
    public final void setTabBold(TextView tabText, boolean isBold) {
        String txt = tabText.getText().toString();
        SpannableString spanText = new SpannableString(txt);
        if (isBold) {
            spanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tabText.setText(spanText);
    }

    @Override
    public void onClick(View v) {
        // The tab headers only change the pager page; the header styling follows through
        // PageChangeListener.onPageSelected and selectTab.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.live_room_manager_list_layout:
                pager.setCurrentItem(0);
                break;
            case R.id.live_room_manager_chat_list_layout:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when the index is already selected. Index 0 makes the manager title and count
     * black and bold and greys the chat title. Any other index does the reverse, and the count
     * text is also greyed.
     */
    public final void selectTab(int tabIndex) {
        if (tabIndex == selectedTab) {
            return;
        }
        selectedTab = tabIndex;
        switch (tabIndex) {
            case 0:
                manageTabText.setTextColor(getResources().getColor(R.color.black));
                manageTabLine.setVisibility(View.VISIBLE);
                setTabBold(manageTabText, true);
                setTabBold(manageNumText, true);
                manageNumText.setTextColor(getResources().getColor(R.color.black));

                chatTabText.setTextColor(getResources().getColor(R.color.gray_99));
                chatTabLine.setVisibility(View.INVISIBLE);
                setTabBold(chatTabText, false);
                break;
            default:
                manageTabText.setTextColor(getResources().getColor(R.color.gray_99));
                manageTabLine.setVisibility(View.INVISIBLE);
                setTabBold(manageTabText, false);
                setTabBold(manageNumText, false);
                manageNumText.setTextColor(getResources().getColor(R.color.gray_99));

                chatTabText.setTextColor(getResources().getColor(R.color.black));
                chatTabLine.setVisibility(View.VISIBLE);
                setTabBold(chatTabText, true);
                break;
        }
    }

    /**
     * Only onPageSelected acts, passing the new page index straight to selectTab; the scroll
     * callbacks are left empty.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onRemove(boolean isManage, int which) {
        if (isManage) {
            showConfirmDialog(1, "确定撤销该管理员?", manageList.get(which));
        } else {
            showConfirmDialog(2, "确定移除?", chatList.get(which));
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. OK hands type and userBean to
     * LiveAdminActionListener, and Cancel goes to LiveRoomDismissListener; both listeners receive
     * this activity.
     */
    public final void showConfirmDialog(int type, String text, LiveManageBean userBean) {
        dialog = new MessageDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(text);
        dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new LiveAdminActionListener(this, type, userBean));
        dialog.setNegativeButton(getResources().getString(R.string.btn_cancel), new LiveRoomDismissListener(this));
        dialog.show();
    }


    /**
     * 加载管理员列表
     */
    public final void loadManageList() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The room id sent here comes from the session's uid field turned into a string.
        params.put("roomid", SessionState.getInstance().uid + "");
        // The handler parses the reply as LiveManageResponse, and onSuccess casts it back to that
        // type.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/admin/get"), new RequestParams(params), new LegacyJsonResponseHandler(LiveManageResponse.class) {
            @Override
            public void onFailure(Throwable ex) {
                // On failure the list is hidden behind the network empty state. Both refresh
                // indicators are completed so neither keeps spinning.
                setEmptyState(0, 2);
                manageRefreshList.setVisibility(View.GONE);
                manageRefreshList.onPullDownRefreshComplete();
                manageRefreshList.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(HttpBaseResponse resp) {
                // The indicators are completed before the result check, so they stop even when the
                // result is not 1. In that case nothing else on the page changes.
                manageRefreshList.onPullDownRefreshComplete();
                manageRefreshList.onPullUpRefreshComplete();
                if (resp.getResult() == 1) {
                    LiveManageResponse response = ((LiveManageResponse) resp);
                    // A null data object, a null list and an empty list all lead to the "no data"
                    // state in the else branch.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        manageRefreshList.setVisibility(View.VISIBLE);
                        setEmptyState(0, 0);

                        List<LiveManageBean> list = response.getData().getList();
                        int used = response.getData().getUsed();
                        int max = response.getData().getMax();

                        // The adapter is created on the first non-empty response and reused
                        // afterwards. The chat adapter differs only in its second argument, which
                        // is false there.
                        if (manageAdapter == null) {
                            manageAdapter = new LiveManageAdapter(true, true, manageList, CCMLiveRoomManagerActivity.this, CCMLiveRoomManagerActivity.this);
                            manageListView.setAdapter(manageAdapter);
                        }
                        // Replaces the whole list; there is no paging here.
                        manageList.clear();
                        manageList.addAll(list);
                        manageAdapter.notifyDataSetChanged();
                        showManageCount(used, max);
                        manageRefreshList.setHasMoreData(false);//没有分页
                    } else {
                        manageRefreshList.setVisibility(View.GONE);
                        setEmptyState(0, 1);
                    }
                }
            }
        });
    }

    /**
     * 加载禁言列表
     */
    public final void loadChatList() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // page is sent as a decimal string, for example "1".
        params.put("page", page + "");
        params.put("roomid", SessionState.getInstance().uid + "");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/chat/getList"), new RequestParams(params), new LegacyJsonResponseHandler(LiveChatResponse.class) {
            @Override
            public void onFailure(Throwable ex) {
                // Only the first page swaps the list for the network empty state. A failed later
                // page leaves the rows already shown in place.
                if (page == 1) {
                    chatRefreshList.setVisibility(View.GONE);
                    setEmptyState(1, 2);
                }
                chatRefreshList.onPullDownRefreshComplete();
                chatRefreshList.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(HttpBaseResponse resp) {
                chatRefreshList.onPullDownRefreshComplete();
                chatRefreshList.onPullUpRefreshComplete();

                if (resp.getResult() == 1) {
                    LiveChatResponse response = ((LiveChatResponse) resp);
                    if (response.getData() != null) {
                        // On page 1 the empty view is hidden first. It can be shown again below if
                        // the returned list is empty.
                        if (page == 1) {
                            chatRefreshList.setVisibility(View.VISIBLE);
                            setEmptyState(1, 0);
                        }
                        List<LiveManageBean> list = response.getData().getList();
                        if (chatAdapter == null) {
                            chatAdapter = new LiveManageAdapter(true, false, chatList, CCMLiveRoomManagerActivity.this, CCMLiveRoomManagerActivity.this);
                            chatListView.setAdapter(chatAdapter);
                        }
                        // Clearing only on page 1 makes a first-page load replace the rows, while
                        // later pages append.
                        if (page == 1) {
                            chatList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            chatList.addAll(list);
                            chatAdapter.notifyDataSetChanged();
                            // A page of 10 or more rows sets hasMore to true, and fewer rows, such
                            // as 7, set it to false.
                            hasMore = list.size() >= 10;
                        } else {
                            // An empty first page shows "no data" and leaves hasMore unchanged. An
                            // empty later page ends paging by setting hasMore false.
                            if (page == 1) {
                                chatRefreshList.setVisibility(View.GONE);
                                setEmptyState(1, 1);
                            } else {
                                hasMore = false;
                            }
                        }
                        chatRefreshList.setHasMoreData(hasMore);
                    } else {
                        // With null data, page 1 shows "no data". setHasMoreData is not called on
                        // this path.
                        if (page == 1) {
                            chatRefreshList.setVisibility(View.GONE);
                            setEmptyState(1, 1);
                        }
                    }
                }
            }
        });
    }
}
