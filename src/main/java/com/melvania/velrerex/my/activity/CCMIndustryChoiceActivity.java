/*
 * Screen for choosing an industry. onCreate stores the incoming "tradeid" and posts the common
 * parameters to "/account/get_all_trade", and IndustryLoadHandler handles the IndustryResponse.
 * The save button posts tradeId as "trade_id" to "/account/update_trade", and
 * IndustrySelectResultHandler handles the reply. tradeId and tradeName are not assigned anywhere
 * in this class, so tradeId stays 0 unless something else sets it.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.my.IndustryResponse;
import com.melvania.velrerex.bean.http.my.UpdateNameResponse;

import app.coroutine.context.CommonParams;
import app.ui.misc.IndustryChoiceAdapter;
import app.velrerex.my.ui.IndustryLoadHandler;
import app.velrerex.my.ui.IndustrySelectResultHandler;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择行业界面
 */
public class CCMIndustryChoiceActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout backLayout;// 返回按钮

    public ListView industryList;// 行业列表

    public List<IndustryResponse.Industry> industries = new ArrayList<>();// 行业

    public IndustryChoiceAdapter industryAdapter;// 行业适配器

    public RelativeLayout saveLayout;

    /**
     * Read from the intent extra "tradeid" and 0 when that extra is absent; nothing in this class
     * reads it afterwards.
     */
    public int initialTradeId;// 初始行业id

    /**
     * This value, not initialTradeId, is what the save button sends.
     */
    public int tradeId;// 新选择的行业id

    public String tradeName;// 选择的行业名称

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topchoice_save:
                int id = tradeId;
                HashMap<String, String> params = CommonParams.getCommonParams();
                // The int is turned into a string by concatenation; for example, id 12 is sent as
                // "12".
                params.put("trade_id", "" + id);
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_trade"), new RequestParams(params),
                        new IndustrySelectResultHandler(this, UpdateNameResponse.class));
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen, with no result set and no save request.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idchoice);
        saveLayout = (RelativeLayout) findViewById(R.id.topchoice_save);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        industryList = (ListView) findViewById(R.id.listview_industry);
        initialTradeId = getIntent().getIntExtra("tradeid", 0);
        getIntent().getIntExtra("sex", 0);

        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/get_all_trade"), new RequestParams(params),
                new IndustryLoadHandler(this, IndustryResponse.class));
    }
}
