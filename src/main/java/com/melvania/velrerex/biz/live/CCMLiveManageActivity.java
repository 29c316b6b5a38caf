/*
 * Shows the live management menu, with a back row and three rows that each open a separate screen.
 * One of them is a web view whose path and title go into the Intent through
 * StringBuildHelper.putEncodedExtra.
 */
package com.melvania.velrerex.biz.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.my.activity.CCMLiveRoomDataActivity;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

import app.util.text.StringBuildHelper;

public class CCMLiveManageActivity extends BaseActivity implements View.OnClickListener{

    public RelativeLayout backLayout;
    public RelativeLayout manageLayout;
    public RelativeLayout dataLayout;
    public RelativeLayout awardLayout;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage_layout);
        titleText = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleText.setText(getString(R.string.my_live_manage));
        backLayout.setOnClickListener(this);

        manageLayout = (RelativeLayout) findViewById(R.id.live_manage_layout);
        dataLayout = (RelativeLayout) findViewById(R.id.live_data_layout);
        awardLayout = (RelativeLayout) findViewById(R.id.live_award_layout);
        manageLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        awardLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from a view not listed here does nothing.
        switch (view.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.live_manage_layout:
                Intent roomMangerIntent = new Intent(this, CCMLiveRoomManagerActivity.class);
                startActivity(roomMangerIntent);
                break;
            case R.id.live_data_layout:
                Intent dataIntent = new Intent(this, CCMLiveRoomDataActivity.class);
                startActivity(dataIntent);
                break;
            case R.id.live_award_layout:
                Intent intent = new Intent(this, CCMBannerWebViewActivity.class);
                // The event path, the "hall_master_data" key, the "title" key and the title label
                // go to putEncodedExtra, which fills the web view Intent before it starts.
                StringBuildHelper.putEncodedExtra("/event/jump/dixin", intent, "hall_master_data", "title", "直播奖励");
                startActivity(intent);
                break;

        }
    }
}
