/*
 * Shows the previous hour's ranking in a list, fetched once from the rank endpoint when the
 * activity is created. A loading indicator starts before the request. The reply goes to
 * RankCallback and scrolling goes to ListScrollAnimListener, and both receive this activity. A
 * delayed DismissProgressRunnable is also scheduled, independent of the request.
 */
package com.melvania.velrerex.my.activity;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.velrerex.my.ui.DismissProgressRunnable;
import app.velrerex.my.ui.ListScrollAnimListener;
import app.velrerex.my.ui.RankCallback;
import app.live.adapter.CouponRankAdapter;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public class CCMRankLastHourActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout backButton;

    public TextView titleText;

    public ListView rankList;

    public CouponRankAdapter rankAdapter;

    public ViewGroup emptyView;

    public ViewGroup myRankView;

    public ImageView myRankImage;

    public TextView myRankNum;

    public TextView myStarText;

    public AnimatorSet showAnimator, hideAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_hour_layout);

        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("上小时女神榜");
        backButton.setOnClickListener(this);

        rankList = (ListView) findViewById(R.id.rank_hour_list);

        View footer = new View(this);
        // A blank footer 60dp tall lets the list scroll that far past its last row.
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dip2px(60)));
        rankList.addFooterView(footer);

        rankList.setOnScrollListener(new ListScrollAnimListener(this));
        emptyView = (ViewGroup) findViewById(R.id.rank_hour_empty);
        myRankView = (ViewGroup) findViewById(R.id.rank_hour_my);
        myRankImage = (ImageView) findViewById(R.id.rank_hour_my_img);
        myRankNum = (TextView) findViewById(R.id.rank_hour_my_num);
        myStarText = (TextView) findViewById(R.id.rank_hour_my_star);
        loading();

        HashMap<String, String> requestParams = CommonParams.getCommonParams();
        // The query asks for the rcost ranking over an hourly window, with last set to 1, matching
        // the screen's last-hour title.
        requestParams.put("type", "rcost");
        requestParams.put("daytype", "hour");
        requestParams.put("last", "1");
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/rank/getrank"), new RequestParams(requestParams), new RankCallback(this, CouponHttpResponse.class));

        // Posts DismissProgressRunnable on this thread's looper 5000 ms from now, whether or not
        // the rank reply has arrived by then.
        new Handler().postDelayed(new DismissProgressRunnable(this), 5000);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

}
