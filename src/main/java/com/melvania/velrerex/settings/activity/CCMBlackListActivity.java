/*
 * Shows the user's block list in a ListView that is backed by the friends list, which starts empty
 * and is bound to a FriendsAdapter before any data exists. onCreate calls loading() and posts the
 * common params to /user/list_black. The reply goes to BlackListResponseHandler, and long clicks
 * on rows go to BlackListItemLongClickListener; both are given this activity so they can reach its
 * public fields. Back returns RESULT_OK with an empty intent.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class CCMBlackListActivity extends BaseActivity implements android.view.View.OnClickListener {

	public static final int INITIAL_INDEX = 0;

	public android.widget.RelativeLayout backLayout;

	public android.widget.TextView titleView;

	public android.widget.ListView blackListView;

	public java.util.List<com.melvania.velrerex.bean.Friends> friends = new java.util.ArrayList<com.melvania.velrerex.bean.Friends>();

	public app.adapter2.FriendsAdapter blackListAdapter;

	public com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow longClickPopup;

	public android.widget.LinearLayout emptyLayout;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_black_list_layout);
		backLayout = (android.widget.RelativeLayout) findViewById(com.melvania.velrerex.R.id.top_back);
		titleView = (android.widget.TextView) findViewById(com.melvania.velrerex.R.id.top_title);
		titleView.setText(getString(com.melvania.velrerex.R.string.settings_blacklist));
		blackListView = (android.widget.ListView) findViewById(com.melvania.velrerex.R.id.my_black_list);
		emptyLayout = (android.widget.LinearLayout) findViewById(com.melvania.velrerex.R.id.no_content);
		backLayout.setOnClickListener(this);
		// The adapter is built on the same list object held in friends. Data must therefore be
		// added to that list in place for the rows to reflect it.
		blackListAdapter = new app.adapter2.FriendsAdapter(friends, this);
		blackListView.setAdapter(blackListAdapter);
		blackListView.setOnItemLongClickListener(new com.melvania.velrerex.settings.callbacks.BlackListItemLongClickListener(this));
		loading();
		java.util.HashMap<String, String> params = app.coroutine.context.CommonParams.getCommonParams();
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);

		app.bridge.DeviceRestClient.postWithBuvid(app.config.ServerUrls.buildHttpsUrl("/user/list_black"),requestParams, new com.melvania.velrerex.settings.callbacks.BlackListResponseHandler(this, com.melvania.velrerex.bean.http.BlackListResponse.class));
	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case com.melvania.velrerex.R.id.top_back:
			// RESULT_OK is set before finishing, so a caller that started this screen for a result
			// sees it completed, even though no data is attached.
			setResult(android.app.Activity.RESULT_OK, new android.content.Intent());
			finish();
			break;
		default:
			break;
		}
	}

}
