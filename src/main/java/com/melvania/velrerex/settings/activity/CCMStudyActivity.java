/*
 * Shows a level centre: a header with the user's nickname, photo, two level badges and energy and
 * charm progress bars, above a paged list of close friends. onCreate inflates the header, adds it
 * to the inner ListView of the pull-to-refresh view, and calls loadFriends for the first page. It
 * also posts the common params to /user/school_center_v2, with the reply going to
 * StudyCenterResponseHandler, which holds this activity. Pull-down refresh is off and scroll-load
 * is on, with events sent to StudyRefreshListener. page and hasMoreData are the paging state:
 * loadFriends reads them and its callback sets hasMoreData.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import app.util.ToastUtil;

public class CCMStudyActivity extends BaseActivity implements android.view.View.OnClickListener {

	public android.widget.RelativeLayout backLayout;
	public android.widget.RelativeLayout rightLayout;
	public android.widget.ImageView rightImage;
	public android.widget.TextView titleView;
	public com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView refreshListView;
	public android.widget.ListView listView;
	public android.view.View headerView;
	public android.widget.RelativeLayout photoLayout;
	public android.widget.ImageView photoImage;
	public android.widget.TextView nicknameView;
	public android.widget.TextView timeView;
	public android.widget.TextView energyView;
	public android.widget.TextView energyLevelView;
	public android.widget.TextView energyLeaveView;
	public android.widget.TextView energyLeaveNumView;
	public android.widget.ProgressBar energyProgressBar;
	public android.widget.TextView charmView;
	public android.widget.TextView charmLevelView;
	public android.widget.TextView charmLeaveView;
	public android.widget.TextView charmLeaveNumView;
	public android.widget.ProgressBar charmProgressBar;
	public android.widget.TextView ruleButton;

	public java.util.List<com.melvania.velrerex.bean.Friends> friends;
	public app.live.adapter.FriendListAdapter friendsAdapter;

	public android.widget.TextView friendsTips;
	public android.widget.TextView friendsTipsLine;

	public int wealthLevel;
	public android.widget.TextView levelView;
	public android.widget.TextView skillView;

	public static final int DEFAULT_LEVEL = 0;

	/**
	 * Starts at 1. loadFriends sends the current value with each request, and its callback treats
	 * page 1 as a fresh load that clears friends before adding the new rows.
	 */
	public int page = 1;
	/**
	 * Set by each loadFriends reply. It becomes true when a page returns at least one item, and
	 * false on an empty or missing list, a result other than 1, a null response or a network
	 * failure. It is left as it was when the reply has no data object.
	 */
	public boolean hasMoreData = true;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_settings_study_layout);
		getIntent().getIntExtra("charmLevel", DEFAULT_LEVEL);
		wealthLevel = getIntent().getIntExtra("wealthLevel", DEFAULT_LEVEL);
		refreshListView = (com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView) findViewById(com.melvania.velrerex.R.id.study_charm_friends_list);
		// Only load-more at the bottom of the list is enabled; pulling down from the top does
		// nothing.
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new com.melvania.velrerex.settings.callbacks.StudyRefreshListener(CCMStudyActivity.this));
		listView = (android.widget.ListView) refreshListView.getRefreshableView();
		// Inflated with a null parent, so layout_ attributes on the root of the header layout are
		// not resolved against the list.
		headerView = android.view.LayoutInflater.from(this).inflate(com.melvania.velrerex.R.layout.study_top_layout, null);

		titleView = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.top_title);

		levelView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.item_level);

		skillView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.new_like_item_skill);
		// Both badges are drawn from wealthLevel. The two calls differ only in the second
		// argument, 1 for the skill view and 2 for the level view.
		app.coroutine.context.CommonParams.showLevelBadge(skillView,
				1, wealthLevel, this);
		app.coroutine.context.CommonParams.showLevelBadge(levelView,
				2, wealthLevel, this);
		backLayout = (android.widget.RelativeLayout) findViewById(com.melvania.velrerex.R.id.top_back);
		titleView.setText(getString(com.melvania.velrerex.R.string.my_study));
		rightLayout = (android.widget.RelativeLayout) findViewById(com.melvania.velrerex.R.id.top_right);
		rightImage = (android.widget.ImageView) findViewById(com.melvania.velrerex.R.id.top_right_img);
		rightImage.setImageDrawable(getResources().getDrawable(com.melvania.velrerex.R.drawable.study_top_right));
		rightLayout.setVisibility(android.view.View.VISIBLE);

		// Passing false for isSelectable stops taps on the header from being delivered as item
		// clicks. The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView, null, false);

		nicknameView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_nickname);

		photoLayout = (android.widget.RelativeLayout) headerView.findViewById(com.melvania.velrerex.R.id.study_photo_layout);

		photoImage = (android.widget.ImageView) headerView.findViewById(com.melvania.velrerex.R.id.study_photo_img);

		timeView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_time);

		energyView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_energy);

		energyLevelView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_energy_current_level);

		energyLeaveView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_energy_leave);

		energyLeaveNumView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_energy_leave_num);

		energyProgressBar = (android.widget.ProgressBar) headerView.findViewById(com.melvania.velrerex.R.id.study_energy_progress);
		// Both progress bars are reset to zero when the screen is built.
		energyProgressBar.setProgress(0);

		charmView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm);

		charmLevelView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_current_level);

		charmLeaveView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_leave);

		charmLeaveNumView = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_leave_num);

		charmProgressBar = (android.widget.ProgressBar) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_progress);
		charmProgressBar.setProgress(0);

		ruleButton = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_detail_rule_btn);

		friendsTips = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_friends_tips);

		friendsTipsLine = (android.widget.TextView) headerView.findViewById(com.melvania.velrerex.R.id.study_charm_friends_tips_line);

		backLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		ruleButton.setOnClickListener(this);

		friends = new java.util.ArrayList<com.melvania.velrerex.bean.Friends>();
		friendsAdapter = new app.live.adapter.FriendListAdapter(friends, this);
		listView.setAdapter(friendsAdapter);
		// The header takes list position 0, so the positions this listener receives are one higher
		// than indexes into friends. For example, tapping the first friend reports position 1.
		listView.setOnItemClickListener(new com.melvania.velrerex.settings.callbacks.StudyItemClickListener(this));
		nicknameView.setText(app.state.SessionState.getInstance().nickname);
		app.coroutine.context.CommonParams
				.loadImage(this, app.state.SessionState.getInstance().appface, com.melvania.velrerex.R.drawable.default_newblogfaceico, photoImage);
		loadFriends();
		loading();
		java.util.HashMap<String, String> params = app.coroutine.context.CommonParams.getCommonParams();
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);
		app.bridge.DeviceRestClient.postWithBuvid(app.config.ServerUrls.buildHttpsUrl("/user/school_center_v2"),
				requestParams,
				new com.melvania.velrerex.settings.callbacks.StudyCenterResponseHandler(this, com.melvania.velrerex.bean.http.StudyCenterResponse.class));
	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case com.melvania.velrerex.R.id.top_back:
			finish();
			break;
		case com.melvania.velrerex.R.id.top_right:
		// The top-right image and the rule button share this case. Both open
		// CCMBannerWebViewActivity for the rules path, with a data tag and a title extra.
		case com.melvania.velrerex.R.id.study_detail_rule_btn:
			android.content.Intent intent = new android.content.Intent(CCMStudyActivity.this, CCMBannerWebViewActivity.class);
			app.util.text.StringBuildHelper.putEncodedExtra("/h5/guide/rules", intent, "hall_master_data", "title", "等级规则");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the common params and the current page to the friend list endpoint, then fills friends
	 * from the reply. Page 1 replaces the list and later pages append to it. The callback also
	 * updates the "load more" state of the refresh view and the tips header shown above the rows.
	 */
	public final void loadFriends() {
		loading();
		java.util.HashMap<String, String> params = app.coroutine.context.CommonParams.getCommonParams();
		// The helper receives the params map, the page value and the key "page", and its return
		// value is discarded. This happens before the map is wrapped, so whatever it writes into
		// params is what gets sent.
		app.util.text.StringBuildHelper.putBuilderEntry(new StringBuilder(), page, "", params, "page");
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);
		app.bridge.DeviceRestClient.postWithBuvid(app.config.ServerUrls.buildHttpsUrl("/v1-1/match/sweet_friend"),
				requestParams, new app.bridge.LegacyJsonResponseHandler(com.melvania.velrerex.bean.http.StudyFriendsResponse.class) {

					@Override
					public void onSuccess(com.melvania.velrerex.common.net.HttpBaseResponse response) {
						// The refresh footer and the progress dialog are closed first, so both end
						// on every successful reply, including one with a bad result.
						refreshListView.completeRefresh();
						dismissProgerssDialog();
						// Only result 1 counts. A null response or any other result sets
						// hasMoreData to false and leaves the current rows untouched.
						if (response != null && response.getResult() == 1) {
							com.melvania.velrerex.bean.http.StudyFriendsResponse studyFriendsResponse = (com.melvania.velrerex.bean.http.StudyFriendsResponse) response;
							if (studyFriendsResponse.getData() != null) {
								// Example: page 1 returning 3 friends clears the list and leaves 3
								// rows. A following page returning 2 more gives 5 rows. A page
								// returning an empty list keeps the 5 rows and sets hasMoreData to
								// false.
								if (page == 1) {
									friends.clear();
								}
								if (studyFriendsResponse.getData().getList() == null || studyFriendsResponse.getData().getList().size() == 0) {
									hasMoreData = false;
								} else {
									hasMoreData = true;
									friends.addAll(studyFriendsResponse.getData().getList());
								}
								friendsAdapter.notifyDataSetChanged();
								// The tips label shows the count field from the reply data, not
								// the number of rows loaded. Once shown, the tips and their
								// divider stay visible, because no path hides them again.
								if (studyFriendsResponse.getData().getList() != null && studyFriendsResponse.getData().getList().size() > 0) {
									friendsTips.setText(app.util.text.StringBuildHelper.newBuilderWithString("亲密好友(")
											.append(studyFriendsResponse.getData().getCount()).append(")").toString());
									friendsTips.setVisibility(android.view.View.VISIBLE);
									friendsTipsLine.setVisibility(android.view.View.VISIBLE);
								}

							}
						} else {
							hasMoreData = false;
						}
						// Runs on every success path. This includes a reply whose data is null, in
						// which case the previous hasMoreData value is pushed again.
						refreshListView.setHasMoreData(hasMoreData);
					}

					@Override
					public void onFailure(Throwable e) {
						refreshListView.completeRefresh();
						hasMoreData = false;
						refreshListView.setHasMoreData(hasMoreData);
						dismissProgerssDialog();
						ToastUtil.showToast(getString(com.melvania.velrerex.R.string.fail_to_net));
					}
				});
	}
}
