/*
 * Shows the host's link-mic management screen: a switch for accepting link-mic and a
 * pull-to-refresh list of current users. The constructor builds the views and hands the shared
 * users list to the adapter. loadUsers posts the room id and replaces the list contents when the
 * request succeeds. The switch posts a new setting and leaves the state flip to MicSwitchCallback.
 * The adapter and the remove callback read and change the public users, adapter, emptyView and
 * statusImage fields directly, and the first show also opens a one-time tips dialog.
 */
package app.live.lianmai.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.bean.http.LiveManageResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.support.PrefsStore;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 连麦管理
 */
public class LianmaiManagerDialog extends Dialog implements View.OnClickListener,LianmaiListAdapter.LianmaiActionListener{

    public ImageView statusImage;
    public ListView innerListView;
    public PullToRefreshListView pullListView;
    public LianmaiListAdapter adapter;
    /**
     * The adapter holds this same list object, so only its contents may be replaced; assigning a
     * new list would leave the adapter showing the old one.
     */
    public List<LiveManageBean> users = new ArrayList<LiveManageBean>();

    public static final int DEFAULT_STATUS = 0;

    /**
     * Current switch state as last accepted by the server; onClick reads it, and only
     * MicSwitchCallback flips it.
     */
    public boolean linkMicOn;

    /**
     * Must be set before loadUsers is called, because it is sent as the roomid parameter.
     */
    public String roomId;

    public Context context;

    public View emptyView;

    public PrefsStore prefs;

    public LianmaiManagerDialog(Context context,boolean micOn) {
        super(context, R.style.DialogStyleUPNoTranslucent);

        this.context = context;
        this.linkMicOn = micOn;

        prefs = new PrefsStore(context, "file_settings");

        // All view lookups and listeners are set up only when a window exists; without one, the
        // view fields stay null.
        Window window = getWindow();
        if(window != null){
            window.setContentView(R.layout.dialog_live_lianmai_manager_layout);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) ScreenMetrics.width;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);

            findViewById(R.id.top_back).setVisibility(View.GONE);
            TextView top_tv_title = (TextView)findViewById(R.id.top_title);
            top_tv_title.setText("连麦管理");

            findViewById(R.id.live_lianmai_manager_bottom_layout).setOnClickListener(this);

            statusImage = (ImageView)findViewById(R.id.live_lianmai_manager_status);
            if(linkMicOn){
                statusImage.setImageResource(R.drawable.on);
            }else{
                statusImage.setImageResource(R.drawable.off);
            }
            statusImage.setOnClickListener(this);


            pullListView = (PullToRefreshListView)findViewById(R.id.live_lianmai_manager_listview);

            pullListView.setPullLoadEnabled(false);
            pullListView.setScrollLoadEnabled(true);
            pullListView.setHasMoreData(false);

            pullListView.setOnRefreshListener(new LianMaiRefreshListener(this));

            innerListView = pullListView.getRefreshableView();
            adapter = new LianmaiListAdapter(context, users, this);
            innerListView.setAdapter(adapter);

            emptyView = findViewById(R.id.live_lianmai_manager_empty);
        }
    }

    public final void loadUsers() {
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("roomid", roomId + "");
        String URL = ServerUrls.buildHttpsUrl("/live/linkmic/mng");
        RequestParams params = new RequestParams(commonParams);

        DeviceRestClient.postWithBuvid(URL, params, new LegacyJsonResponseHandler(LiveManageResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Both indicators are stopped on every outcome, since either gesture may have
                // started the request.
                pullListView.finishPullDown();
                pullListView.finishPullUp();
                int result = response.getResult();
                if (result == 1) {
                    // A result of 1 always clears the list. The empty view is hidden only when the
                    // new list has entries, and an empty list leaves its visibility as it was.
                    users.clear();

                    if (((LiveManageResponse) response).getData() != null && ((LiveManageResponse) response).getData().getList() != null && ((LiveManageResponse) response).getData().getList().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        users.addAll(((LiveManageResponse) response).getData().getList());
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // Any other result shows the server message and the empty view but keeps the
                    // old list entries.
                    ToastUtil.showToast(response.getMsg());
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable arg0) {
                emptyView.setVisibility(View.VISIBLE);
                pullListView.finishPullDown();
                pullListView.finishPullUp();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_lianmai_manager_bottom_layout:
                this.dismiss();
                break;

            case R.id.live_lianmai_manager_status:
                // b is the requested new state. linkMicOn is not changed here; the callback flips
                // it after the server accepts. For example, with the switch off, b is true and
                // status "0" is sent.
                boolean b = !linkMicOn;
                HashMap<String, String> commonParams = CommonParams.getCommonParams();
                commonParams.put("type", "20");
                if (b) {
                    commonParams.put("status", "0");
                } else {
                    commonParams.put("status", "1");
                }
                String URL = ServerUrls.buildHttpsUrl("/pushsetting/set");
                RequestParams params = new RequestParams(commonParams);
                DeviceRestClient.postWithBuvid(URL, params, new MicSwitchCallback(this, HttpBaseResponse.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // The stored flag defaults to true, so the tips dialog appears the first time, and the
        // false stored afterwards stops it from showing again.
        Boolean showLevelTips = (Boolean) prefs.get("start_live_lianmai_tips", true);
        if (showLevelTips) {
            TipsDialog dialog = new TipsDialog(context);
            dialog.show();

            prefs.put("start_live_lianmai_tips", false);
        }
    }


}
