/*
 * Shows a fans list fetched from the server page by page in a pull-to-refresh list. onViewCreated
 * binds the views and attaches a FansRefreshListener and a FansItemClickListener. It then requests
 * page 1. The refresh listener writes the public page and hasMore fields before calling loadFans.
 * Pull-down restarts at page 1 and pull-up asks for the next page while hasMore is true. A
 * successful first page replaces the list and later pages append to it; a page shorter than 50
 * items ends paging. showEmptyState switches the placeholder between hidden, no-data and
 * network-error.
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
import com.melvania.velrerex.bean.FansFriends;
import com.melvania.velrerex.bean.http.FansFriendsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.msg.adapters.FollowFansAdapter;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged fans list, using the same loading and empty-state rules as CloseFriendsFragment but with no
 * sorting or selection.
 */
public class FansFragment extends LazyLoadFragment {

    /**
     * refreshList wraps friendsList, and both must be bound before loadFans runs because its
     * callbacks use them.
     */
    public PullToRefreshListView refreshList;
    public ListView friendsList;
    public ScrollView emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * One-based page number sent as the "page" parameter; FansRefreshListener sets it before each
     * loadFans call.
     */
    public int page = 1;
    /**
     * Cleared when a page returns fewer than 50 items; FansRefreshListener checks it before
     * requesting another page.
     */
    public boolean hasMore = true;
    /**
     * Handed to the adapter; after each change notifyDataSetChanged is called so the list redraws.
     */
    public List<FansFriends> fans;
    public FollowFansAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_follow_layout,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshList = view.findViewById(R.id.follow_lv);
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(true);
        friendsList = (ListView)refreshList.getRefreshableView();
        friendsList.setDividerHeight(0);
        emptyView = (ScrollView)view.findViewById(R.id.no_content_scrollview);
        emptyImage = (ImageView)view.findViewById(R.id.no_content_img);
        emptyText = (TextView)view.findViewById(R.id.no_content_text);
        // Placeholder stays hidden until the first response decides between the list, no-data and
        // network-error.
        showEmptyState(0);
        refreshList.setOnRefreshListener(new FansRefreshListener(this));
        // The list and adapter must exist before loadFans below, because onSuccess clears and
        // fills this list.
        fans = new ArrayList();
        adapter = new FollowFansAdapter(fans,getActivity());
        friendsList.setAdapter(adapter);
        friendsList.setOnItemClickListener(new FansItemClickListener(this));

        // First request uses the field's initial page value of 1.
        loadFans();
    }

    public final void loadFans() {

        HashMap<String, String> _params = CommonParams.getCommonParams();

        // Page number sent as a decimal string, for example 3 becomes "3".
        _params.put("page", page + "");

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/fans/fans_list"), new RequestParams(
                _params), new LegacyJsonResponseHandler(FansFriendsResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                // getString needs an attached fragment, so a late failure after detach returns
                // here instead of throwing.
                if (!isAdded()) {
                    return;
                }
                // Hides the list and shows the network-error placeholder even when earlier pages
                // were already shown.
                friendsList.setVisibility(View.GONE);
                showEmptyState(2);
                ToastUtil.showToast(getString(R.string.fail_to_net));
                // Both completion calls are made because either a pull-down or a pull-up load may
                // be running.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {

                // Indicators stop before the result is checked, so they also stop when result is
                // not 1 or the body is null.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();

                if (baseResponse != null) {
                    // Only result 1 changes the list; any other result leaves items and
                    // placeholder as they were.
                    if (baseResponse.getResult() == 1) {
                        FansFriendsResponse studyFriendsResponse = (FansFriendsResponse) baseResponse;
                        if (studyFriendsResponse.getData() != null && studyFriendsResponse.getData().getFans_list() != null
                                && studyFriendsResponse.getData().getFans_list().size() > 0) {
                            List<FansFriends> data = studyFriendsResponse.getData().getFans_list();

                            // First page: show the list, hide the placeholder and drop old items,
                            // so a refresh replaces instead of appending.
                            if (page == 1) {
                                friendsList.setVisibility(View.VISIBLE);
                                showEmptyState(0);
                                fans.clear();
                            }

                            if (data != null && data.size() > 0) {
                                fans.addAll(data);
                                adapter.notifyDataSetChanged();

                                // Page size is 50. With 50 items hasMore stays true and the next
                                // pull-up asks for page+1. With 37 items it becomes false and
                                // paging stops.
                                if (data.size() < 50) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                            } else {
                                hasMore = false;
                            }

                            refreshList.setHasMoreData(hasMore);
                            adapter.notifyDataSetChanged();
                        } else {
                            // For a later page, an empty response changes nothing on screen and
                            // leaves hasMore as it was.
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
     * Type codes: 0 hides the placeholder, 1 shows no-data, 2 shows network error. Any other value
     * changes nothing.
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
     * Nothing happens here; loading starts from onViewCreated instead.
     */
    @Override
    public void lazyLoad() {

    }
}
