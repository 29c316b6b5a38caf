/*
 * Shows the user's followed friends in a pull-to-refresh list. onViewCreated wires the views and
 * adapter, then loads the first page at once. loadFriends posts the page number to the follow_list
 * endpoint and updates the list and its empty or error state from the callback. Page 1 replaces
 * the list, and later pages append. showState switches between the normal, empty and network-error
 * placeholders.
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

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.FollowFriends;
import com.melvania.velrerex.bean.http.FollowFriendsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.msg.adapters.FollowAdapter;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注好友页面
 */
public class FollowFriendsFragment extends LazyLoadFragment {

	/**
	 * The same list instance is given to the adapter, so it is cleared and appended in place and
	 * never reassigned after onViewCreated.
	 */
	public List<FollowFriends> friends;
	public FollowAdapter adapter;

	public PullToRefreshListView refreshListView;
	public ListView listView;

	public ScrollView noContentScrollView;
	public ImageView noContentImage;
	public TextView noContentText;

	/**
	 * Page 1 counts as a fresh load: a non-empty response replaces the list, and an empty one
	 * shows the empty placeholder.
	 */
	public int page = 1;
	/**
	 * Set from the last page's size and passed to the list view, which uses it to decide whether
	 * to offer loading more.
	 */
	public boolean hasMoreData = true;

	/**
	 * Matches the state 0 branch of showState, which hides the placeholder.
	 */
	public static final int STATE_HIDE = 0;

	@Override
	public void lazyLoad() {
		if (visibleToUser && !dataLoaded) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout parameters are ignored.
		View view = inflater
				.inflate(R.layout.fragment_follow_layout, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.follow_lv);
		// Pulling up to load is off. Loading more is triggered by scrolling to the end of the
		// list.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		listView = (ListView) refreshListView
				.getRefreshableView();
		listView.setDividerHeight(0);

		noContentScrollView = (ScrollView) view
				.findViewById(R.id.no_content_scrollview);
		noContentImage = (ImageView) view.findViewById(R.id.no_content_img);
		noContentText = (TextView) view.findViewById(R.id.no_content_text);

		// Hides any placeholder before the first response arrives.
		showState(STATE_HIDE);

		// 初始化刷新，加载更多
		refreshListView.setOnRefreshListener(new FollowRefreshListener(this));

		// The list and adapter must exist before loadFriends runs, because both callbacks use
		// them.
		friends = new ArrayList<>();
		adapter = new FollowAdapter(friends, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FollowItemClickListener(this));

		// The first page is requested right away from onViewCreated, not through lazyLoad.
		loadFriends();
	}

	/**
	 * 加载关注的好友
	 */
	public final void loadFriends() {
		HashMap<String, String> params = CommonParams.getCommonParams();
		StringBuilder iv_avatarSb = new StringBuilder();
		StringBuildHelper.putBuilderEntry(iv_avatarSb, page, "", params, "page");

		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/fans/follow_list"), new RequestParams(params),
				new LegacyJsonResponseHandler(FollowFriendsResponse.class) {
					@Override
					public void onFailure(Throwable error) {
						Fragment fragment = FollowFriendsFragment.this;
						int hideState = FollowFriendsFragment.STATE_HIDE;
						// Returns without touching any view when the fragment is detached or its
						// activity is gone or destroyed.
						if (!(fragment.isAdded() && fragment.getActivity() != null
								&& !fragment.getActivity().isDestroyed())) {
							return;
						}
						if (!FollowFriendsFragment.this.isAdded()) {
							return;
						}
						// On a network failure the list is hidden and the network-error
						// placeholder shown, and both refresh indicators are stopped.
						listView.setVisibility(View.GONE);
						showState(2);
						app.util.ToastUtil.showToast(getString(R.string.fail_to_net));
						refreshListView.onRefreshComplete();
						refreshListView.onLoadMoreComplete();
					}

					@Override
					public void onSuccess(HttpBaseResponse response) {
						if (!FollowFriendsFragment.this.isAdded()) {
							return;
						}
						// Both indicators stop before the result is checked, so the spinners end
						// even when the result is not 1.
						refreshListView.onRefreshComplete();
						refreshListView.onLoadMoreComplete();
						// A null response or a result other than 1 leaves the list and placeholder
						// as they were.
						if (response != null && response.getResult() == 1) {
							if ((((FollowFriendsResponse) response)
									.getData() != null)
									&& (((FollowFriendsResponse) response).getData()
											.getFollow_list() != null && ((FollowFriendsResponse) response)
											.getData().getFollow_list().size() > 0)) {
								List<FollowFriends> followers = ((FollowFriendsResponse) response)
										.getData().getFollow_list();
								// Only the first page clears earlier items and brings the list
								// back from any placeholder.
								if (page == 1) {
									listView.setVisibility(View.VISIBLE);
									showState(0);
									friends.clear();
								}
								if (followers != null && followers.size() > 0) {
									friends.addAll(followers);
									adapter.notifyDataSetChanged();
									// A full page of 50 or more means more may follow. For
									// example, 50 items sets true and 37 sets false.
									hasMoreData = (followers.size() >= 50);
								} else {
									hasMoreData = false;
								}
								refreshListView.setHasMoreData(hasMoreData);
								adapter.notifyDataSetChanged();
							} else {
								// An empty first page hides the list and shows the empty
								// placeholder. An empty later page changes nothing, and
								// hasMoreData keeps its previous value.
								if (page == 1) {
									listView.setVisibility(View.GONE);
									showState(1);
								}
							}
						}
					}
				});
	}

	/**
	 * 显示列表页状态，无内容、无网络、默认正常状态
	 */
	public final void showState(int state) {
		// Values other than 0, 1 and 2 change nothing. Calling this before onViewCreated has set
		// the placeholder views throws a NullPointerException.
		if (state == 0) {
			noContentScrollView.setVisibility(View.GONE);
		} else if (state == 1) {
			noContentScrollView.setVisibility(View.VISIBLE);
			noContentImage.setImageResource(R.drawable.no_content_contact);
			noContentText.setText("暂无数据");
		} else if (state == 2) {
			noContentScrollView.setVisibility(View.VISIBLE);
			noContentImage.setImageResource(R.drawable.no_content_net);
			noContentText.setText("你的网络不好，请稍候重试");
		}
	}

}
