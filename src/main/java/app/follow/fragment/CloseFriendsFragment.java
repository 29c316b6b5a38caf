/*
 * Shows the user's friends in a pull-to-refresh list, fetched page by page from the sweet_friend
 * endpoint. onViewCreated binds the views, installs CloseFriendsRefreshListener and the adapter,
 * and then loads the first page. That listener changes page and hasMore and calls loadFriends
 * again. The reply handler reads page to decide whether to replace the list or append to it.
 * setMultiSelect switches the group-send mode, whose state lives in multiSelect, selectedCount and
 * selectedFriends.
 */
package app.follow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.bean.http.StudyFriendsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.msg.adapters.FriendListAdapter;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend list that can switch into multi-select mode for group sending; loads pages of results on
 * scroll and shows an empty state for no data or network failure.
 */
public class CloseFriendsFragment extends LazyLoadFragment{

    public PullToRefreshListView refreshList;
    public ListView friendsList;
    public ScrollView emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Page number sent with each request, starting at 1. The refresh listener moves it, and a
     * failed later page steps it back.
     */
    public int page = 1;
    /**
     * Whether another page is expected. Pull-up sends a request only while this is true.
     */
    public boolean hasMore = true;
    public List<Friends> friends;
    public FriendListAdapter adapter;
    /**
     * Chooses the sort key that loadFriends sends: 1 sends level and 2 sends activetime. 0, or any
     * other value, sends none.
     */
    public int sortType = 0;
    public boolean multiSelect = false;
    public TextView sendManyNum;
    /**
     * Stored exactly as passed to setMultiSelect, not counted from selectedFriends.
     */
    public int selectedCount;
    /**
     * Null whenever multi-select is off; created lazily when it is turned on.
     */
    public Map<String, Friends> selectedFriends = null;
    public View sendManyLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the XML root are not applied.
        return inflater.inflate(R.layout.fragment_follow_layout,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sendManyLayout = view.findViewById(R.id.fragment_send_many_layout);
        sendManyNum = (TextView)view.findViewById(R.id.fragment_send_many_num);

        sendManyLayout.setOnClickListener(new SendManyClickListener(this));

        refreshList = view.findViewById(R.id.follow_lv);
        refreshList.setPullLoadEnabled(false);
        // Next pages load by scrolling to the end rather than by pulling up.
        refreshList.setScrollLoadEnabled(true);
        friendsList = (ListView)refreshList.getRefreshableView();
        friendsList.setDividerHeight(0);
        emptyView = (ScrollView)view.findViewById(R.id.no_content_scrollview);
        emptyImage = (ImageView)view.findViewById(R.id.no_content_img);
        emptyText = (TextView)view.findViewById(R.id.no_content_text);
        // Hide the empty view until the first response arrives.
        showEmptyState(0);
        refreshList.setOnRefreshListener(new CloseFriendsRefreshListener(this));
        // The adapter keeps this list, so it is cleared and refilled in place, never replaced.
        friends = new ArrayList();
        adapter = new FriendListAdapter(friends,getActivity(),new GroupSendSelectionCallback(this));
        friendsList.setAdapter(adapter);

        // The first request uses page 1 and sortType 0 unless these were changed before the view
        // was created.
        loadFriends();
    }

    /**
     * Posts the current page and sort order; sortType 0 sends no sort key.
     */
    public final void loadFriends() {

        // Starts from the shared common parameters, and page and sort are added on top.
        HashMap<String, String> _params = CommonParams.getCommonParams();

        // page is read when the request is sent, so callers must set it before calling here.
        _params.put("page", page + "");
        switch (sortType) {
        case 0:
            break;
        case 1:
            _params.put("sort", "level");
            break;
        case 2:
            _params.put("sort", "activetime");
            break;
        }

        // Both callbacks read page when the reply arrives, not the value it had when the request
        // was sent.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/match/sweet_friend"), new RequestParams(
                _params), new LegacyJsonResponseHandler(StudyFriendsResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                // The fragment may be detached by the time the reply arrives, and getString would
                // then throw.
                if (!isAdded()) {
                    return;
                }
                // Example: a pull-down refresh fails, so page is 1, the list is hidden and the
                // network-error view shows.
                if (page == 1) {
                    friendsList.setVisibility(View.GONE);
                    // A failure on the first page hides the whole list.
                    showEmptyState(2);
                } else {
                    // A failed later page keeps the loaded list and can be requested again.
                    page--;
                }
                ToastUtil.showToast(getString(R.string.fail_to_net));
                // Both indicators are stopped, whichever gesture started the request.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {

                // Refresh indicators are stopped before the result is checked, so they also end
                // when the result is not 1.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();

                // A null response, or a result other than 1, leaves the list, the empty state and
                // hasMore as they were.
                if (baseResponse != null) {
                    if (baseResponse.getResult() == 1) {
                        StudyFriendsResponse studyFriendsResponse = (StudyFriendsResponse) baseResponse;
                        if (studyFriendsResponse.getData() != null && studyFriendsResponse.getData().getList() != null
                                && studyFriendsResponse.getData().getList().size() > 0) {
                            List<Friends> data = studyFriendsResponse.getData().getList();

                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                // Undoes the hidden list and empty view left by an earlier failure
                                // or an empty first page.
                                friendsList.setVisibility(View.VISIBLE);
                                showEmptyState(0);
                                friends.clear();
                            }

                            if (data != null && data.size() > 0) {
                                friends.addAll(data);
                                adapter.notifyDataSetChanged();

                                // A page under 50 items is taken as the last one; a page of
                                // exactly 50 triggers one more request.
                                if (data.size() < 50) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                            } else {
                                hasMore = false;
                            }

                            // The list view gets the same flag that the refresh listener checks.
                            refreshList.setHasMoreData(hasMore);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page leaves the existing list as is, and hasMore is
                            // not updated here.
                            if (page == 1) {
                                friendsList.setVisibility(View.GONE);
                                showEmptyState(1);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 0 hides the empty view, 1 shows the no-data view, 2 shows the network-error view; any other
     * value does nothing.
     */
    public final void showEmptyState(int type) {
        if (type == 0) {
            emptyView.setVisibility(View.GONE);
        } else if (type == 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_contact);
            emptyText.setText("暂无数据");
        } else if (type == 2) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    /**
     * Example: turn on, pick two friends, turn off, turn on again. The map was set to null on the
     * way off, so a new empty map is made.
     */
    public void setMultiSelect(boolean select, int count) {
        // The count is stored even when multi-select is turned off.
        selectedCount = count;
        multiSelect = select;
        if (multiSelect) {
            //设置PullToRefreshListView禁止拦截触摸事件
            refreshList.setInterceptTouchEventEnabled(false);
            sendManyLayout.setVisibility(View.VISIBLE);
            // An existing selection is kept when multi-select is turned on again.
            if (selectedFriends == null) {
                selectedFriends = new HashMap();
            }
        } else {
            //设置PullToRefreshListView继续拦截触摸事件
            refreshList.setInterceptTouchEventEnabled(true);
            sendManyLayout.setVisibility(View.GONE);
            // The counter label is reset only on the way off; turning on leaves it as it was.
            sendManyNum.setText("(已选0人)");
            // Turning multi-select off drops the selection, and SendManyClickListener then treats
            // it as empty.
            selectedFriends = null;
        }
        // Rows are redrawn so they show or hide their selection controls.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty: loading starts from onViewCreated instead of this hook.
     */
    @Override
    public void lazyLoad() {

    }

}
