/*
 * Shows the user's followers as a paged list loaded from /message/follow into fansList, which
 * SystemMsgAdapter displays inside a pull-to-refresh list. pageNo decides whether a response
 * replaces the rows (page 1) or appends to them, and whether failures and empty pages switch to an
 * empty view. hasMore, set from the page size, tells the list whether scrolling should ask for
 * more. FansRefreshListener receives this activity, and updateEmptyView switches the placeholder
 * between hidden, no-data and bad-network.
 */
package com.melvania.velrerex.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.http.MsgSystem;
import com.melvania.velrerex.bean.http.MsgSystemOfficiResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.chat.model.ChatHelper;
import app.coroutine.context.CommonParams;
import app.msg.adapters.SystemMsgAdapter;
import app.message.stranger.FansRefreshListener;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的粉丝
 */
@Deprecated
public class CCMIMFansMessageListActivity extends BaseActivity implements View.OnClickListener {
    public ListView listView;
    public View backView;
    public TextView titleView;
    public SystemMsgAdapter fansAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * reassigned.
     */
    public List<MsgSystem> fansList = new ArrayList<MsgSystem>();
    /**
     * Starts at 1. Page 1 replaces the rows and may show an empty state; any other page only
     * appends. Nothing in this class changes it.
     */
    public int pageNo = 1;
    /**
     * Becomes false once a page returns fewer than 20 items or an empty list.
     */
    public boolean hasMore = true;
    public PullToRefreshListView refreshListView;
    public ScrollView emptyScrollView;
    public ImageView emptyImage;
    public TextView emptyText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imfans_message_list);
        refreshListView = (PullToRefreshListView) findViewById(R.id.im_fans_message_list_lv);
        // Pulling up is disabled, so further pages can only be requested by scrolling to the end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        fansAdapter = new SystemMsgAdapter(this, this.fansList);
        listView.setAdapter(fansAdapter);

        emptyScrollView = (ScrollView) findViewById(R.id.no_content_scrollview);
        emptyImage = (ImageView) findViewById(R.id.no_content_img);
        emptyText = (TextView) findViewById(R.id.no_content_text);
        // The placeholder starts hidden until the first response decides what to show.
        updateEmptyView(0);

        refreshListView.setOnRefreshListener(new FansRefreshListener(this));
        backView = findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("我的粉丝");
        backView.setOnClickListener(this);

        loadFansMessages();
    }

    public void loadFansMessages() {
        // A network type of -1 is treated here as no connection.
        int state = ChatHelper.getNetworkType(this);
        if (state == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            // Only on the first page is the list swapped for the network placeholder; rows already
            // loaded from earlier pages stay on screen.
            if (pageNo == 1) {
                updateEmptyView(2);
                listView.setVisibility(View.GONE);
            }
        } else {
            HashMap<String, String> map = CommonParams.getCommonParams();
            // The current pageNo is added to the shared request params under the "page" key.
            StringBuildHelper.putBuilderEntry(new StringBuilder(), pageNo, "", map, "page");
            RequestParams params = new RequestParams(map);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/message/follow"), params, new LegacyJsonResponseHandler(MsgSystemOfficiResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                    if (pageNo == 1) {
                        updateEmptyView(2);
                        listView.setVisibility(View.GONE);
                    }
                    // Both the pull-down and the pull-up indicators are completed, whichever one
                    // started the load.
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    // Only a result of 1 is handled as data; any other result shows the server's
                    // message as a toast and leaves the rows as they are.
                    if (response.getResult() == 1) {
                        MsgSystemOfficiResponse msgResponse = (MsgSystemOfficiResponse) response;
                        if (msgResponse.getData() == null || msgResponse.getData().getList() == null
                                || msgResponse.getData().getList().size() <= 0) {
                            if (pageNo == 1) {
                                updateEmptyView(1);
                                refreshListView.setVisibility(View.GONE);
                            }
                        } else {
                            List<MsgSystem> list = msgResponse.getData().getList();
                            if (pageNo == 1) {
                                listView.setVisibility(View.VISIBLE);
                                updateEmptyView(0);
                                fansList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                fansList.addAll(list);
                                fansAdapter.notifyDataSetChanged();
                                // A full page of 20 keeps hasMore true; a page of 7 sets it false
                                // and ends scroll loading.
                                hasMore = list.size() < 20 ? false : true;
                            } else {
                                hasMore = false;
                            }
                            // The list is told whether more data exists after every non-empty
                            // page.
                            refreshListView.setHasMoreData(hasMore);
                        }
                    } else {
                        ToastUtil.showToast(response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Type 0 hides the placeholder, type 1 shows the no-data picture and text, type 2 shows the
     * bad-network picture and text, and any other value changes nothing.
     */
    public final void updateEmptyView(int type) {
        if (type == 0) {
            emptyScrollView.setVisibility(View.GONE);
        } else if (type == 1) {
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_hall);
            emptyText.setText("暂无数据");
        } else if (type == 2) {
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.finish();
                break;
        }
    }
}
