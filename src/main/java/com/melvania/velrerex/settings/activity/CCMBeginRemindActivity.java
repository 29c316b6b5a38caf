/*
 * Shows the begin-remind settings screen: a toggle row whose on/off image, together with the
 * visibility of the list below it, follows a boolean passed in the launching intent.
 * updateRemindView is the one place that keeps the row image and the list visibility in step. The
 * row's toggle clicks go to PushSettingToggleListener, which is handed this activity. On creation
 * the common params are posted to the live push list endpoint, and the reply goes to
 * PushLiveListResponseHandler, which also holds this activity.
 */
package com.melvania.velrerex.settings.activity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class CCMBeginRemindActivity extends BaseActivity implements android.view.View.OnClickListener{

	public android.widget.RelativeLayout backLayout;
	public android.widget.TextView titleView;
	
	public com.melvania.velrerex.my.view.MyItemLayout remindItem;
	public boolean remindOpen;
	public android.widget.ListView listView;
	public app.adapter2.PushLiveAdapter remindDataAdapter;
	public app.support.PrefsStore settingsStore;
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melvania.velrerex.R.layout.activity_beginremind_layout);
		settingsStore = new app.support.PrefsStore(this, "file_settings");
		
		//boolean -- open
		remindOpen = getIntent().getBooleanExtra("open", false);
		
		remindItem = ((com.melvania.velrerex.my.view.MyItemLayout)findViewById(com.melvania.velrerex.R.id.beginremind_set));
		listView = ((android.widget.ListView)findViewById(com.melvania.velrerex.R.id.begin_list));
		
		//TOP bar
		titleView = (android.widget.TextView)findViewById(com.melvania.velrerex.R.id.top_title);
		backLayout = (android.widget.RelativeLayout)findViewById(com.melvania.velrerex.R.id.top_back);
		titleView.setText(getString(com.melvania.velrerex.R.string.settings_beginremind));
		backLayout.setOnClickListener(this);
		
		// This must come after listView is looked up, because updateRemindView sets the visibility
		// through that field. A missing "open" extra defaults to false, so the list starts hidden.
		updateRemindView(remindItem, remindOpen);
		remindItem.setRightImgClick(new com.melvania.velrerex.settings.callbacks.PushSettingToggleListener(this));
		
		java.util.HashMap<String,String> params = app.coroutine.context.CommonParams.getCommonParams();
		
		
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);
		app.bridge.DeviceRestClient.postWithBuvid(app.config.ServerUrls.buildHttpsUrl("/pushsetting/livePushList"), requestParams, new com.melvania.velrerex.settings.callbacks.PushLiveListResponseHandler(this, com.melvania.velrerex.bean.http.PushLiveListResponse.class));
	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
			case com.melvania.velrerex.R.id.top_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * There are only two states. Open shows the list and the on image. Closed sets the list to
	 * GONE, so it takes no layout space, and shows the off image. The image goes to the passed
	 * item, but the visibility always goes to the listView field.
	 */
	public final void updateRemindView(com.melvania.velrerex.my.view.MyItemLayout item , boolean open){
		if(open){
			listView.setVisibility(android.view.View.VISIBLE);
			item.setRightImg(getResources().getDrawable(com.melvania.velrerex.R.drawable.on));
		}else{
			listView.setVisibility(android.view.View.GONE);
			item.setRightImg(getResources().getDrawable(com.melvania.velrerex.R.drawable.off));
		}
	}
	
}
