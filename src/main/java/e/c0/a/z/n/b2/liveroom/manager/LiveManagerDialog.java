/*
 * Shows a room's managers and its chat-banned users as two ViewPager pages in a full-width dialog,
 * each a pull-to-refresh list with a placeholder for no data or a network error. A tab tap moves
 * the pager, and the page listener then calls switchTab to restyle the headers. loadManagerList
 * fetches all managers in one request; loadChatList fetches chat pages using the page and hasMore
 * fields that ChatRefreshListener drives. A row's remove action opens a confirmation through
 * onRemove, and ManagerActionListener's callbacks then edit managerItems or chatItems. The
 * constructor starts no request, and roomId is sent as "roomid", so it should be set first.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.bean.http.LiveChatResponse;
import com.melvania.velrerex.bean.http.LiveManageResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.live.adapter.LiveManageAdapter;
import app.pager.PagerListAdapter;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveManagerDialog extends Dialog implements LiveManageAdapter.OnRemoveListener, View.OnClickListener {
    public Context context;
    public Window window;
    public LayoutInflater inflater;
    public LinearLayout bottomLayout;
    public LinearLayout managerTabLayout;
    public TextView managerTab;
    public TextView managerCountText;
    public TextView managerTabLine;
    public LinearLayout chatTabLayout;
    public TextView chatTab;
    public TextView chatTabLine;
    public PullToRefreshListView managerListView;
    public ListView managerList;
    public ScrollView managerEmptyView;
    public ImageView managerEmptyImage;
    public TextView managerEmptyText;
    public PullToRefreshListView chatList;
    public ListView chatListView;
    public ScrollView chatEmptyView;
    public ImageView chatEmptyImage;
    public TextView chatEmptyText;
    public ViewPager viewPager;
    /**
     * Both adapters are null until the first successful load of their list creates them, and the
     * same adapter is reused on every later load.
     */
    public LiveManageAdapter managerAdapter;
    public LiveManageAdapter chatAdapter;
    /**
     * Starts at -1 so that the constructor's switchTab(0) gets past the same-tab check and styles
     * the headers once.
     */
    public int currentTab = -1;
    /**
     * The adapters are built on these two list objects, and the load and remove handlers change
     * them in place and then call notifyDataSetChanged. Replacing either list would detach it from
     * its adapter.
     */
    public List<LiveManageBean> managerItems = new ArrayList();
    public List<LiveManageBean> chatItems = new ArrayList();
    /**
     * page and hasMore belong only to the chat list; the manager list is loaded whole with no
     * paging.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Set from outside; it is sent as "roomid" by both loads and both remove actions and is
     * compared with the session uid to build the manager adapter.
     */
    public String roomId;
    /**
     * Replaced each time showConfirm runs; both button listeners dismiss whichever dialog is held
     * here at click time.
     */
    public MessageDialog confirmDialog;

    public LiveManagerDialog(Context context, boolean flag) {
        super(context, R.style.DialogStyleUP);
        this.context = context;
        this.window = this.getWindow();
        this.window.setContentView(R.layout.dialog_live_room_manager_layout);
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // The width comes from ScreenMetrics.width cast to int, and a height of -1 is
        // MATCH_PARENT, so the dialog fills the screen height.
        attributes.width = (int) ScreenMetrics.width;
        attributes.height = -1;
        this.window.setAttributes(attributes);
        this.inflater = LayoutInflater.from(context);
        this.bottomLayout = (LinearLayout)this.findViewById(R.id.manager_bottom_layout);
        // Taps on the bottom layout reach onClick, which dismisses the dialog.
        this.bottomLayout.setOnClickListener(this);
        this.managerTabLayout = (LinearLayout)this.findViewById(R.id.live_room_manager_list_layout);
        this.managerTab = (TextView)this.findViewById(R.id.live_room_manager_list);
        this.managerCountText = (TextView)this.findViewById(R.id.live_room_manager_list_num);
        this.managerTabLine = (TextView)this.findViewById(R.id.live_room_manager_list_line);
        this.chatTabLayout = (LinearLayout)this.findViewById(R.id.live_room_manager_chat_list_layout);
        this.chatTab = (TextView)this.findViewById(R.id.live_room_manager_chat_list);
        this.chatTabLine = (TextView)this.findViewById(R.id.live_room_manager_chat_list_line);

        // first page: room managers
        LinearLayout managerListLayout = (LinearLayout)this.inflater.inflate(R.layout.live_room_manager_list, null);
        this.managerListView = (PullToRefreshListView)managerListLayout.findViewById(R.id.live_room_manage_listview);
        // Pull-up loading is off and has-more is false from the start, so scroll loading never
        // asks for more; only pull-down reaches ManagerRefreshListener.
        this.managerListView.setPullLoadEnabled(false);
        this.managerListView.setScrollLoadEnabled(true);
        this.managerListView.setHasMoreData(false);
        this.managerListView.setOnRefreshListener(new ManagerRefreshListener(this));
        this.managerList = (ListView)this.managerListView.getRefreshableView();
        this.managerEmptyView = (ScrollView)managerListLayout.findViewById(R.id.no_content_scrollview);
        // Both placeholder containers get a transparent background so the dialog's own background
        // shows through.
        managerListLayout.findViewById(R.id.no_content).setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        this.managerEmptyImage = (ImageView)managerListLayout.findViewById(R.id.no_content_img);
        this.managerEmptyText = (TextView)managerListLayout.findViewById(R.id.no_content_text);
        // Each page starts with its placeholder hidden (state 0) until a load reports no data or
        // an error.
        this.updateEmptyState(0, 0);

        // second page: chat-banned users
        LinearLayout chatListLayout = (LinearLayout)this.inflater.inflate(R.layout.live_room_chat_list, null);
        this.chatList = (PullToRefreshListView)chatListLayout.findViewById(R.id.live_room_chat_listview);
        this.chatList.setPullLoadEnabled(false);
        this.chatList.setScrollLoadEnabled(true);
        // Unlike the manager list, has-more is not set here; each successful chat response with
        // data sets it from hasMore.
        this.chatList.setOnRefreshListener(new ChatRefreshListener(this));
        this.chatListView = (ListView)this.chatList.getRefreshableView();
        this.chatEmptyView = (ScrollView)chatListLayout.findViewById(R.id.no_content_scrollview);
        chatListLayout.findViewById(R.id.no_content).setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        this.chatEmptyImage = (ImageView)chatListLayout.findViewById(R.id.no_content_img);
        this.chatEmptyText = (TextView)chatListLayout.findViewById(R.id.no_content_text);
        this.updateEmptyState(1, 0);

        // The order of this list fixes the page indexes: 0 for managers and 1 for the chat list.
        // switchTab, updateEmptyState and onClick use the same indexes.
        ArrayList<View> pages = new ArrayList<>();
        pages.add(managerListLayout);
        pages.add(chatListLayout);
        this.viewPager = (ViewPager)this.findViewById(R.id.live_room_manager_viewpager);
        this.viewPager.setAdapter(new PagerListAdapter(pages));
        this.viewPager.setOnPageChangeListener(new PageChangeListener());
        this.viewPager.setCurrentItem(0);
        this.managerTabLayout.setOnClickListener(this);
        this.chatTabLayout.setOnClickListener(this);
        // The count label starts at 0 of 0 until a manager load fills in real numbers.
        this.updateManagerCount(0, 0);
        // The headers are styled directly here, not left to the page listener.
        this.switchTab(0);

    }

    public final void loadChatList() {
        HashMap params = CommonParams.getCommonParams();
        // puts "page" into the params and hands back a fresh builder for the room id
        params.put("roomid", StringBuildHelper.putBuilderEntryAndReset(new StringBuilder(), this.page, "", params, "page")
                .append(this.roomId).append("").toString());
        // Both pull states are completed on every response, so the list's refresh indicator stops
        // whether the request succeeds, fails or returns a result other than 1.
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/live/chat/getList"),
                new RequestParams(params),
                new LegacyJsonResponseHandler(LiveChatResponse.class) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure on page 1 swaps the list for the network-error placeholder. A
                        // failure on a later page keeps the rows already shown.
                        if (LiveManagerDialog.this.page == 1) {
                            LiveManagerDialog.this.chatList.setVisibility(View.GONE);
                            LiveManagerDialog.this.updateEmptyState(1, 2);
                        }

                        LiveManagerDialog.this.chatList.onPullDownRefreshComplete();
                        LiveManagerDialog.this.chatList.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        LiveManagerDialog.this.chatList.onPullDownRefreshComplete();
                        LiveManagerDialog.this.chatList.onPullUpRefreshComplete();
                        if (response.getResult() == 1) {
                            LiveChatResponse chatResponse = ((LiveChatResponse) response);
                            LiveManagerDialog owner = LiveManagerDialog.this;
                            if (chatResponse.getData() != null) {
                                // A page-1 response with data first shows the list again and hides
                                // the placeholder, undoing an earlier error or no-data state.
                                if (owner.page == 1) {
                                    owner.chatList.setVisibility(View.VISIBLE);
                                    owner.updateEmptyState(1, 0);
                                }

                                List<LiveManageBean> items = chatResponse.getData().getList();
                                // The chat adapter is built once with flags true and false over
                                // chatItems, with this dialog as its remove listener; later pages
                                // reuse it.
                                if (owner.chatAdapter == null) {
                                    owner.chatAdapter = new LiveManageAdapter(true, false,
                                            owner.chatItems, owner.context, owner);

                                    owner.chatListView.setAdapter(owner.chatAdapter);
                                }

                                // Page 1 replaces the rows, and later pages append to them. So a
                                // pull-down clears everything even after several pages were
                                // loaded.
                                if (owner.page == 1) {
                                    owner.chatItems.clear();
                                }

                                if (items != null && items.size() > 0) {
                                    owner.chatItems.addAll(items);
                                    owner.chatAdapter.notifyDataSetChanged();
                                    // A page of 10 or more items keeps hasMore true, so the next
                                    // pull-up asks for page + 1. A page of 7 sets it to false and
                                    // stops paging.
                                    owner.hasMore = items.size() >= 10;
                                } else if (owner.page == 1) {
                                    owner.chatList.setVisibility(View.GONE);
                                    owner.updateEmptyState(1, 1);
                                } else {
                                    owner.hasMore = false;
                                }

                                // This copies hasMore into the list view, so its load-more state
                                // matches the field ChatRefreshListener checks.
                                owner.chatList.setHasMoreData(owner.hasMore);
                            } else if (owner.page == 1) {
                                owner.chatList.setVisibility(View.GONE);
                                LiveManagerDialog.this.updateEmptyState(1, 1);
                            }
                        }

                    }
                }
        );
    }

    public final void loadManagerList() {
        HashMap params = CommonParams.getCommonParams();
        // The manager list is fetched in one request with no page parameter.
        params.put("roomid", "" + this.roomId);
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/live/admin/get"),
                new RequestParams(params),
                new LegacyJsonResponseHandler(LiveManageResponse.class) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Because the list is loaded whole, any failure hides it and shows the
                        // network-error placeholder, even when rows were loaded before.
                        LiveManagerDialog.this.updateEmptyState(0, 2);
                        LiveManagerDialog.this.managerListView.setVisibility(View.GONE);
                        LiveManagerDialog.this.managerListView.onPullDownRefreshComplete();
                        LiveManagerDialog.this.managerListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        LiveManagerDialog.this.managerListView.onPullDownRefreshComplete();
                        LiveManagerDialog.this.managerListView.onPullUpRefreshComplete();
                        LiveManagerDialog owner;
                        if (response.getResult() == 1) {
                            LiveManageResponse manageResponse = ((LiveManageResponse) response);
                            // Null data, a null list and an empty list are all treated as no data.
                            if (manageResponse.getData() != null && manageResponse.getData().getList() != null
                                    && manageResponse.getData().getList().size() > 0) {
                                LiveManagerDialog.this.managerListView.setVisibility(View.VISIBLE);
                                LiveManagerDialog.this.updateEmptyState(0, 0);
                                manageResponse.getData().getUsed();
                                owner = LiveManagerDialog.this;
                                List<LiveManageBean> items = manageResponse.getData().getList();
                                // used and max fill the count label through updateManagerCount
                                // once the rows are in place.
                                int used = manageResponse.getData().getUsed();
                                int max = manageResponse.getData().getMax();
                                if (owner.managerAdapter == null) {
                                    // The adapter's first flag is true when the session's uid,
                                    // written as a string, equals roomId. It is worked out only
                                    // once, when the adapter is first made.
                                    boolean isOwnRoom = StringBuildHelper.builderEqualsString(new StringBuilder(),
                                            SessionState.getInstance().uid, "", owner.roomId);
                                    owner.managerAdapter = new LiveManageAdapter(isOwnRoom,
                                            true, owner.managerItems, owner.context, owner);
                                    owner.managerList.setAdapter(owner.managerAdapter);
                                }

                                // Each load replaces all rows, and has-more stays false, so scroll
                                // loading never asks for more.
                                owner.managerItems.clear();
                                owner.managerItems.addAll(items);
                                owner.managerAdapter.notifyDataSetChanged();
                                owner.updateManagerCount(used, max);
                                owner.managerListView.setHasMoreData(false);
                            } else {
                                // This branch leaves the count label untouched, so it keeps the
                                // numbers from the last successful load.
                                owner = LiveManagerDialog.this;
                                owner.managerListView.setVisibility(View.GONE);
                                owner.updateEmptyState(0, 1);
                            }
                        }

                    }
                }
        );
    }

    public final void updateManagerCount(int used, int max) {
        // The format string gets two integer arguments in this order: used, then max. For example,
        // 2 and 5 fill in as 2 and 5.
        String text = String.format(this.context.getResources().getString(R.string.live_manage_list_set), Integer.valueOf(used), Integer.valueOf(max));
        this.managerCountText.setText(text);
    }

    /**
     * tabIndex: 0 = managers, 1 = chat list; state: 0 = content, 1 = no data, 2 = network error.
     */
    public final void updateEmptyState(int tabIndex, int state) {
        // Any other tab index or state does nothing. State 0 only hides the placeholder; showing
        // or hiding the list view itself is left to the callers.
        View contentView;
        if (tabIndex == 0) {
            if (state == 0) {
                contentView = (View)this.managerEmptyView;
                contentView.setVisibility(View.GONE);
            } else if (state == 1) {
                contentView = (View)this.managerEmptyView;
                contentView.setVisibility(View.VISIBLE);
                this.managerEmptyImage.setImageResource(R.drawable.no_content_hall);
                this.managerEmptyText.setText("暂无数据");
            } else if (state == 2) {
                contentView = (View)this.managerEmptyView;
                contentView.setVisibility(View.VISIBLE);
                this.managerEmptyImage.setImageResource(R.drawable.no_content_net);
                this.managerEmptyText.setText("你的网络不好，请稍候重试");
            }
        } else if (tabIndex == 1) {
            if (state == 0) {
                contentView = (View)this.chatEmptyView;
                contentView.setVisibility(View.GONE);
            } else if (state == 1) {
                contentView = (View)this.chatEmptyView;
                contentView.setVisibility(View.VISIBLE);
                this.chatEmptyImage.setImageResource(R.drawable.no_content_hall);
                this.chatEmptyText.setText("暂无数据");
            } else if (state == 2) {
                contentView = (View)this.chatEmptyView;
                contentView.setVisibility(View.VISIBLE);
                this.chatEmptyImage.setImageResource(R.drawable.no_content_net);
                this.chatEmptyText.setText("你的网络不好，请稍候重试");
            }
        }

    }

    public final void setTabTextStyle(TextView textView, boolean bold) {
        // The current plain text is wrapped in a new SpannableString with one bold or normal
        // StyleSpan covering all of it, which drops any earlier spans.
        CharSequence currentText = textView.getText();
        String text = currentText.toString();
        CharSequence source = text;
        SpannableString spannable;
        if (bold) {
            spannable = new SpannableString(source);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } else {
            spannable = new SpannableString(source);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
    }

    public final void showConfirm(int type, String message, LiveManageBean bean) {
        // A new confirmation dialog is made for each call. OK goes to ManagerActionListener with
        // this type and bean, and Cancel goes to CancelClickListener.
        this.confirmDialog = new MessageDialog(context);
        this.confirmDialog.setCanceledOnTouchOutside(false);
        MessageDialog dialog = this.confirmDialog;
        dialog.setContentText(message);
        dialog.setPositiveButton(context.getResources().getString(R.string.btn_ok),
                new ManagerActionListener(this, type, bean));
        dialog.setNegativeButton(context.getResources().getString(R.string.btn_cancel),
                new CancelClickListener(this));
        dialog.show();
    }

    public final void switchTab(int tabIndex) {
        // This check makes repeated selection of the same page a no-op. It is the reason
        // currentTab starts at -1.
        if (tabIndex == this.currentTab) {
            return;
        }
        this.currentTab = tabIndex;
        // Index 0 highlights the managers header and its count in black bold. Any other index
        // highlights the chat header and greys out both manager texts.
        if (tabIndex == 0) {
            StringBuildHelper.setTextColorFromResource(context, R.color.black, managerTab);
            managerTabLine.setVisibility(View.VISIBLE);
            setTabTextStyle(managerTab, true);
            setTabTextStyle(managerCountText, true);
            StringBuildHelper.setTextColorFromResource(context, R.color.black, managerCountText);
            StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, chatTab);
            chatTabLine.setVisibility(View.INVISIBLE);
            setTabTextStyle(chatTab, false);
        } else {
            StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, managerTab);
            managerTabLine.setVisibility(View.INVISIBLE);
            setTabTextStyle(managerTab, false);
            setTabTextStyle(managerCountText, false);
            StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, managerCountText);
            StringBuildHelper.setTextColorFromResource(context, R.color.black, chatTab);
            chatTabLine.setVisibility(View.VISIBLE);
            setTabTextStyle(chatTab, true);
        }
    }

    // ---- OnRemoveListener ----

    @Override
    public void onRemove(boolean isManager, int position) {
        // Type 1 means removing a manager, and 2 means lifting a chat ban. position indexes
        // managerItems or chatItems, the lists the adapters show, so it must be a valid index in
        // that list.
        if (isManager) {
            showConfirm(1, "确定撤销该管理员?", managerItems.get(position));
        } else {
            showConfirm(2, "确定移除?", chatItems.get(position));
        }
    }

    // ---- OnClickListener ----

    @Override
    public void onClick(View v) {
        // A tab tap only moves the pager; restyling follows from onPageSelected. The bottom layout
        // closes the dialog.
        switch (v.getId()) {
            case R.id.manager_bottom_layout:
                dismiss();
                break;
            case R.id.live_room_manager_list_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.live_room_manager_chat_list_layout:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    // ---- PageChangeListener inner class ----

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes and tab taps both come through here, so the headers always follow the visible
            // page.
            switchTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
