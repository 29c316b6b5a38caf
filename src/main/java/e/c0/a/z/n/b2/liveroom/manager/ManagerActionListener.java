/*
 * Positive-button handler for the manager dialog's confirmation. It dismisses confirmDialog and
 * shows a toast with no request when ChatHelper reports network type -1. Otherwise it posts a
 * manager removal for type 1, or a chat unban for any other type, for the bean's uid in the
 * dialog's room. The matching callback gets that uid, so on success it can drop the same entry
 * from the dialog's list. Dialog, type and bean are fixed at construction, and showConfirm builds
 * a new listener for each confirmation.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.HashMap;

public final class ManagerActionListener implements View.OnClickListener {
    public final LiveManagerDialog dialog;
    public final int type;
    public final LiveManageBean bean;

    public ManagerActionListener(LiveManagerDialog dialog, int type, LiveManageBean bean) {
        this.dialog = dialog;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        LiveManagerDialog dialog = this.dialog;
        int type = this.type;
        LiveManageBean bean = this.bean;
        // The confirmation closes first, so it is gone even when the network check stops the
        // request.
        dialog.confirmDialog.dismiss();
        if (ChatHelper.getNetworkType(dialog.context) == -1) {
            ToastUtil.showToast("网络不稳定");
        } else if (type == 1) {
            // type 1: revoke a room manager
            int uid = bean.getUid();
            HashMap params = CommonParams.getCommonParams();
            // The removal request names the user as "target_uid" and adds the room id;
            // RemoveManagerCallback later matches rows by this same uid.
            params.put("target_uid", "" + uid);
            params.put("roomid", "" + dialog.roomId);
            DeviceRestClient.postWithBuvid(
                    ServerUrls.buildHttpsUrl("/live/admin/remove"),
                    new RequestParams(params),
                    new RemoveManagerCallback(dialog, HttpBaseResponse.class, uid)
            );
        } else {
            // otherwise: lift a chat ban
            int uid = bean.getUid();
            int mystery = bean.getMystery();
            HashMap params = CommonParams.getCommonParams();
            // The unban request names the user as "tuid", not "target_uid" as the removal does. It
            // also passes the bean's mystery value through putBuilderEntry.
            params.put("tuid", "" + uid);

            params.put("roomid", "" + dialog.roomId);
            StringBuildHelper.putBuilderEntry(new StringBuilder(), mystery, "", params, "mystery");
            DeviceRestClient.postWithBuvid(
                    ServerUrls.buildHttpsUrl("/live/chat/unbanChat"),
                    new RequestParams(params),
                    new UnbanChatCallback(dialog, HttpBaseResponse.class, uid)
            );
        }

    }
}
