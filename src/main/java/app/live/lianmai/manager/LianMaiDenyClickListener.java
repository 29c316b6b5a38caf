/*
 * Handles the deny action for one user shown in a LianMaiDialog. It closes the dialog, then posts
 * a deny request for that user's uid and the presenter's room. The reply goes to a
 * RemoveUserCallback, which receives the presenter, the response type and the uid.
 */
package app.live.lianmai.manager;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public class LianMaiDenyClickListener implements View.OnClickListener {
    public final LianmaiManagerDialog presenter;
    public final LianMaiDialog dialog;
    public final LiveManageBean user;

    public LianMaiDenyClickListener(LianmaiManagerDialog presenter, LianMaiDialog dialog, LiveManageBean user) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the request is sent, so it does not wait on the network reply.
        dialog.dismiss();
        LianmaiManagerDialog presenter = this.presenter;
        int uid = this.user.getUid();
        int defaultUid = LianmaiManagerDialog.DEFAULT_STATUS;

        HashMap<String, String> params = CommonParams.getCommonParams();
        // Both ids are sent as strings, so a uid of 1024 becomes "1024".
        params.put("tuid", uid + "");
        params.put("roomid", presenter.roomId + "");
        String uri_ = ServerUrls.buildHttpsUrl("/live/linkmic/deny");
        DeviceRestClient.postWithBuvid(uri_, new RequestParams(params), new RemoveUserCallback(presenter, HttpBaseResponse.class, uid));
    }
}
