/*
 * Lets the user pick tags for one tag class and saves them to the server. onCreate reads the
 * preselected tags, the title and the class id from the intent. It wires the back and save
 * buttons, then posts "/account/get_all_tag" for that class id. The response goes to
 * TagListResponseCallback, which receives this activity. On save, selectedTags is joined with
 * commas and passed to updateTag. updateTag closes the screen on any server reply, but reports
 * RESULT_OK only when the result is 1.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.my.TagResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.TagListResponseCallback;
import app.ui.misc.TagAdapter;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签选择界面
 */
public class CCMMotionActivity extends BaseActivity implements View.OnClickListener{

	public RelativeLayout backLayout;
	public RelativeLayout saveLayout;
	public TextView titleView;
	public ListView tagListView;
	public TagAdapter adapter;
	public List<TagResponse.Tags> tagList = new ArrayList<>();
	/**
	 * Working selection that the save button sends; it starts as a copy of the tags passed in the
	 * intent, so changes to it do not alter initialSelectedTags.
	 */
	public List<String> selectedTags = new ArrayList<>();
	public List<String> initialSelectedTags = new ArrayList<>();
	public String tagTitle;
	public int tagId;

	/**
	 * Posts the class id and the comma-joined tag string to "/account/update_tag". Both server
	 * outcomes finish the activity, so a rejected update still closes the screen after showing the
	 * server message.
	 */
	public void updateTag(int classId, String tag) {
		HashMap<String, String> params = CommonParams.getCommonParams();
		params.put("class_id", classId + "");
		params.put("tag", tag);

		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_tag"), new RequestParams(params), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
			
			@Override
			public void onSuccess(HttpBaseResponse response) {
				// Only result 1 sets RESULT_OK; any other result finishes without setting a
				// result.
				if(response.getResult()==1){
					setResult(RESULT_OK, new Intent());
					finish();
				}else{
					ToastUtil.showToast(response.getMsg());
					finish();
				}
			}
			
			@Override
			public void onFailure(Throwable error) {
				// A network failure only shows a toast and leaves the screen open, so the user can
				// press save again.
				ToastUtil.showToast(getString(R.string.fail_to_net));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motion);
		// getStringArrayListExtra returns null when the extra is absent, which replaces the empty
		// list this field started with; the null check below keeps selectedTags empty in that
		// case.
		initialSelectedTags = getIntent().getStringArrayListExtra("SelectedtagId");
		if (initialSelectedTags != null) {

			selectedTags.addAll(initialSelectedTags);
			for (int i = 0; i < selectedTags.size(); i++) {
			}
		}
		getIntent().getIntExtra("sex", 0);

		backLayout = (RelativeLayout) findViewById(R.id.toptag_back);
		tagListView = (ListView) findViewById(R.id.listview_industry);
		titleView = (TextView) findViewById(R.id.tabtitle);
		tagListView = (ListView) findViewById(R.id.listview_tag);
		saveLayout = (RelativeLayout) findViewById(R.id.toptag_save);
		tagTitle = getIntent().getStringExtra("tagtitle");
		// Defaults to 0 when the caller passes no "tagid"; the same value is used both to load the
		// tags and to save them.
		tagId = getIntent().getIntExtra("tagid",0);
		titleView.setText(tagTitle);
		backLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		int selfid = tagId;
		HashMap<String, String> params = CommonParams.getCommonParams();
		// The class id is sent as a decimal string, e.g. 7 becomes "7".
		params.put("class_id", selfid + "");
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/get_all_tag"), new RequestParams(params), new TagListResponseCallback(this, TagResponse.class));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.toptag_back:
			finish();
			break;
		// Example: selectedTags ["a","b"] builds "a,b,", and the substring drops the last comma to
		// send "a,b". An empty list sends "," instead.
		case R.id.toptag_save:
			StringBuilder text_StringBuilder = new StringBuilder();
			// When selectedTags is null, nothing is sent and the screen stays open.
			if (selectedTags != null) {
				if (selectedTags.size() > 0) {
					for (int i = 0; i < selectedTags.size(); i++) {
						text_StringBuilder.append(selectedTags.get(i)+",");
					}
					String text_String=text_StringBuilder.toString();
					updateTag(tagId, text_String.substring(0, text_String.length()-1));
				}else {
					updateTag(tagId,",");
				}
			}
			break;
		}
	}
}
