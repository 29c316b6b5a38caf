/*
 * Confirm handler for a chosen action on one user in the live-room manager dialog. It closes the
 * dialog and checks the network. Then it posts either a remove-admin request (action 1) or an
 * unban-chat request (any other action) with the common parameters. The matching callback receives
 * the target uid.
 */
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

public final class LiveAdminActionListener implements android.view.View.OnClickListener {
    /**
     * 1 selects the remove-admin request; every other value selects the unban-chat request.
     */
    public final int action;
    public final CCMLiveRoomManagerActivity activity;
    public final LiveManageBean user;

    public LiveAdminActionListener(CCMLiveRoomManagerActivity activity, int action, LiveManageBean user) {
        this.activity = activity;
        this.action = action;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        CCMLiveRoomManagerActivity activity = this.activity;
        int action = this.action;
        LiveManageBean user = this.user;
        // The dialog closes first, so it is gone even when the network check below stops the
        // request.
        activity.dialog.dismiss();
        // A network type of -1 is treated as offline; the user sees a toast and no request is
        // sent.
        if (ChatHelper.getNetworkType(activity) == -1) {
            ToastUtil.showToast("\u7F51\u7EDC\u4E0D\u7A33\u5B9A");
            return;
        }
        if (action == 1) {
            int uid = user.getUid();
            HashMap params = CommonParams.getCommonParams();
            // Ids go out as strings by appending them to an empty string.
            params.put("target_uid", (new StringBuilder()).append("").append(uid).toString());
            // The room id comes from the session's uid field.
            params.put("roomid", (new StringBuilder()).append(SessionState.getInstance().uid).append("").toString());
            String url = ServerUrls.buildHttpsUrl("/live/admin/remove");
            RequestParams requestParams = new RequestParams(params);
            DeviceRestClient.postWithBuvid(url, requestParams, new ManagerDeleteCallback(activity, HttpBaseResponse.class, uid));
            return;
        } else {
            int uid = user.getUid();
            int mystery = user.getMystery();
            HashMap params = CommonParams.getCommonParams();
            params.put("tuid", (new StringBuilder()).append("").append(uid).toString());
            params.put("roomid", (new StringBuilder()).append(SessionState.getInstance().uid).append("").toString());
            // The user's mystery value is sent with the unban request only.
            params.put("mystery", (new StringBuilder()).append(mystery).append("").toString());
            String url = ServerUrls.buildHttpsUrl("/live/chat/unbanChat");
            RequestParams requestParams = new RequestParams(params);
            DeviceRestClient.postWithBuvid(url, requestParams, new ManagerRemoveCallback(activity, HttpBaseResponse.class, uid));
            return;
        }
    }
}
