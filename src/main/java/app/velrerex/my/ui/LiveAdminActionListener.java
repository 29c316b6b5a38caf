package app.velrerex.my.ui;

import android.view.View;

import app.chat.model.ChatHelper;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

import java.util.HashMap;

/**
 * Runs the chosen admin action on a live-room user: action 1 removes the user as an admin, any
 * other value lifts the chat ban.
 */
public final class LiveAdminActionListener implements android.view.View.OnClickListener {
    public final int action;
    public final CCMLiveRoomManagerActivity activity;
    public final LiveManageBean user;

    public LiveAdminActionListener(CCMLiveRoomManagerActivity ccmliveroommanageractivity, int i, LiveManageBean livemanagebean) {
        this.activity = ccmliveroommanageractivity;
        this.action = i;
        this.user = livemanagebean;
    }

    @Override
    public final void onClick(View view) {
        CCMLiveRoomManagerActivity activity = this.activity;
        int i = this.action;
        LiveManageBean livemanagebean = this.user;
        // The dialog is closed before the network check, so it also goes away when the request is
        // skipped.
        activity.dialog.dismiss();
        // A network type of -1 is taken to mean no connection, so no request is sent.
        if (ChatHelper.getNetworkType(activity) == -1) {
            ToastUtil.showToast("\u7F51\u7EDC\u4E0D\u7A33\u5B9A");
            return;
        }
        if (i == 1) {
            int j = livemanagebean.getUid();
            HashMap hashmap = CommonParams.getCommonParams();
            hashmap.put("target_uid", (new StringBuilder()).append("").append(j).toString());
            // The room id comes from the session's count field.
            hashmap.put("roomid", (new StringBuilder()).append(SessionState.getInstance().count).append("").toString());
            String s = ServerUrls.buildHttpsUrl("/live/admin/remove");
            RequestParams requestparams = new RequestParams(hashmap);
            DeviceRestClient.postWithBuvid(s, requestparams, new ManagerDeleteCallback(activity, HttpBaseResponse.class, j));
            return;
        } else {
            int k = livemanagebean.getUid();
            int l = livemanagebean.getMystery();
            HashMap hashmap1 = CommonParams.getCommonParams();
            hashmap1.put("tuid", (new StringBuilder()).append("").append(k).toString());
            hashmap1.put("roomid", (new StringBuilder()).append(SessionState.getInstance().count).append("").toString());
            // The mystery value from the bean is passed along with the unban request.
            hashmap1.put("mystery", (new StringBuilder()).append(l).append("").toString());
            String s1 = ServerUrls.buildHttpsUrl("/live/chat/unbanChat");
            RequestParams requestparams1 = new RequestParams(hashmap1);
            DeviceRestClient.postWithBuvid(s1, requestparams1, new ManagerRemoveCallback(activity, HttpBaseResponse.class, k));
            return;
        }
    }
}
