/*
 * Shows a list for adding a topic. onCreate posts the common parameters to
 * "/account/get_all_answer", and IndustryCallback, given this activity, handles the
 * IndustryResponse. The industries list starts empty and adapter is never assigned in this class.
 * When a screen started with request code 1 returns RESULT_OK, this activity passes RESULT_OK back
 * to its own caller and closes.
 */
package com.melvania.velrerex.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.my.IndustryResponse;

import app.coroutine.context.CommonParams;
import app.ui.misc.IndustryAdapter;
import app.velrerex.my.ui.IndustryCallback;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加话题
 */
public class CCMAddProblemAcitivty extends BaseActivity implements View.OnClickListener {
    public ListView answerList;//回答列表
    public List<IndustryResponse.Industry> industries = new ArrayList<>();
    public IndustryAdapter adapter;//适配器

    public RelativeLayout backLayout;//返回按钮

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is acted on; other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The returned intent is empty, so the caller learns only that the step succeeded.
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproblem);
        backLayout = (RelativeLayout) findViewById(R.id.topaddchat_back);
        backLayout.setOnClickListener(this);
        answerList = (ListView) findViewById(R.id.listview_answer);

        HashMap<String, String> params = CommonParams.getCommonParams();
        // The request carries only the common parameters; the callback receives this activity so
        // it can update the screen when the reply arrives.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/get_all_answer"), new RequestParams(params),
                new IndustryCallback<IndustryResponse>(this, IndustryResponse.class));
    }
}
