/*
 * Shows chat friends as a paged list loaded from /v1-1/im/contacts into friends, which
 * MatchFriendListAdapter displays inside a pull-to-refresh list. onCreate starts an asynchronous
 * query for recent contacts and then requests the first page straight away without waiting for it.
 * When a page arrives, each friend whose uid equals a recent contact's id gets that contact's
 * latest content as its sign. If the query has not returned by then, recentContacts is still empty
 * and no sign is copied onto that page. pageNo and hasMore steer paging as in the other list
 * screens, and page size 10 marks the end of the data.
 */
package com.melvania.velrerex.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.http.recharge.FriendMatchResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.chat.model.ChatHelper;
import app.coroutine.context.CommonParams;
import app.msg.adapters.MatchFriendListAdapter;
import app.message.stranger.MatchFriendsItemClickListener;
import app.message.stranger.MatchFriendsRefreshListener;
import app.avchat.AVChatHelper;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 匹聊，朋友列表。
 */
@Deprecated
public class CCMMatchFriendsListActivity extends BaseActivity implements View.OnClickListener {

    public ListView listView;
    public View backView;
    public TextView titleView;
    public MatchFriendListAdapter friendsAdapter;
    public PullToRefreshListView refreshListView;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * reassigned.
     */
    public List<FriendMatchResponse.myFriends> friends = new ArrayList<FriendMatchResponse.myFriends>();
    /**
     * Replaced wholesale by the query callback; until then it stays the empty list created here.
     */
    public List<RecentContact> recentContacts = new ArrayList<RecentContact>();
    /**
     * Starts at 1. Page 1 clears the rows and may show an empty state. Nothing in this class
     * changes it.
     */
    public int pageNo = 1;
    public boolean hasMore = true;

    public LinearLayout emptyLayout;
    public ImageView emptyImage;
    public TextView emptyText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_friends_list);

        refreshListView = (PullToRefreshListView) findViewById(R.id.match_friends_list_lv);
        // Pulling up is disabled, so further pages come only from scrolling to the end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);

        backView = findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.chatfridens));
        backView.setOnClickListener(this);

        listView = refreshListView.getRefreshableView();

        emptyLayout = (LinearLayout) findViewById(R.id.no_content);
        emptyImage = (ImageView) findViewById(R.id.no_content_img);
        emptyText = (TextView) findViewById(R.id.no_content_text);
        updateEmptyView(0);
        friendsAdapter = new MatchFriendListAdapter(friends, this);
        listView.setAdapter(friendsAdapter);
        listView.setOnItemClickListener(new MatchFriendsItemClickListener(this));
        refreshListView.setOnRefreshListener(new MatchFriendsRefreshListener(this));
        // The result replaces recentContacts only when it is non-null; the result code and the
        // exception are ignored.
        AVChatHelper.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (result != null) {
                    recentContacts = result;
                }
            }

        });
        loadFriendMatches();
    }

    public final void loadFriendMatches() {
        int state = ChatHelper.getNetworkType(this);
        if (state == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            // On no connection the progress dialog is dismissed, but the refresh indicators are
            // not completed on this path.
            dismissProgerssDialog();
            if (pageNo == 1) {
                updateEmptyView(2);
            }
        } else {
            HashMap<String, String> map = CommonParams.getCommonParams();
            StringBuildHelper.putBuilderEntry(new StringBuilder(), pageNo, "", map, "page");
            RequestParams params = new RequestParams(map);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/im/contacts"), params, new LegacyJsonResponseHandler(FriendMatchResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                    if (pageNo == 1) {
                        updateEmptyView(2);
                    }
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {

                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    // A null response is ignored, and a result other than 1 shows no message, so
                    // in both cases the rows stay unchanged.
                    if (response != null) {
                        if (response.getResult() == 1) {
                            FriendMatchResponse matchResponse = (FriendMatchResponse) response;
                            if (matchResponse.getData() == null || matchResponse.getData().getContacts() == null
                                    || matchResponse.getData().getContacts().size() <= 0) {
                                if (pageNo == 1) {
                                    updateEmptyView(1);
                                }
                            } else {
                                List<FriendMatchResponse.myFriends> list = matchResponse.getData().getContacts();
                                if (pageNo == 1) {
                                    // The rows are cleared only once a non-empty first page has
                                    // arrived, so an empty first page keeps whatever was shown
                                    // before.
                                    friends.clear();
                                }
                                // Copy the latest message of each recent contact onto the matching friend
                                for (int i = 0; i < recentContacts.size(); i++) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (recentContacts.get(i).getContactId().equals(list.get(j).getUid())) {
                                            list.get(j).setSign(recentContacts.get(i).getContent());
                                        }
                                    }
                                }
                                if (list != null && list.size() > 0) {
                                    friends.addAll(list);
                                    // Each non-empty page switches back to the list view, which
                                    // also hides any placeholder shown earlier.
                                    updateEmptyView(0);
                                    if (friendsAdapter != null) {
                                        friendsAdapter.notifyDataSetChanged();
                                    }
                                    // A full page of 10 keeps hasMore true; a page of 4 sets it
                                    // false and ends scroll loading.
                                    hasMore = list.size() < 10 ? false : true;
                                } else {
                                    hasMore = false;
                                }
                                refreshListView.setHasMoreData(hasMore);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the placeholder alone, each type here also toggles the list: type 0 shows the list,
     * types 1 and 2 hide it and show the no-contacts or bad-network picture and text, and any
     * other value changes nothing.
     */
    public final void updateEmptyView(int type) {
        if (type == 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_contact);
            emptyText.setText("还没有聊天好友");
        } else if (type == 2) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                CCMMatchFriendsListActivity.this.finish();
                break;
        }
    }
}
