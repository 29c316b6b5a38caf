/*
 * Confirm button of the end-link-mic dialog. It reads the chosen user's uid, posts it with the
 * manager dialog's room id to the link-mic deny endpoint, and leaves the reply to
 * RemoveUserCallback together with that uid.
 */
package app.live.lianmai.manager;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.dialog.ConfirmDialog;

import java.util.HashMap;

/**
 * Confirms ending a user's link mic: the confirm dialog closes, then the same deny call as
 * LianMaiDenyClickListener is posted and RemoveUserCallback drops the user's row.
 */
public class ConfirmRemoveListener implements View.OnClickListener {
    public final LianmaiManagerDialog dialog;
    public final ConfirmDialog confirmDialog;
    public final LiveManageBean user;

    public ConfirmRemoveListener(LianmaiManagerDialog dialog, ConfirmDialog confirmDialog, LiveManageBean user) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The confirm dialog closes before the request is sent, so it stays closed even if the
        // reply is slow or fails.
        confirmDialog.dismiss();
        int uid = this.user.getUid();
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Ids are sent as decimal strings; for example, uid 1024 is sent as "1024".
        params.put("tuid", uid + "");
        params.put("roomid", dialog.roomId + "");
        String uri_ = ServerUrls.buildHttpsUrl("/live/linkmic/deny");
        // The uid is passed to the callback so it knows which row to drop once the server answers.
        DeviceRestClient.postWithBuvid(uri_, new RequestParams(params), new RemoveUserCallback(dialog, HttpBaseResponse.class, uid));
    }
}
