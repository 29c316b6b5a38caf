/*
 * Turns the server's answer to a link-mic ask request into a dialog on the owner or a toast.
 * Neither is shown once the owner has no activity.
 */
package live.room.linkmic;

import android.app.Activity;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LianMaiSweetTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class LinkMicApplyCallback extends LegacyJsonResponseHandler {
    public final LinkMicDialogManager owner;

    public final String roomId;


    @Override
    public void onFailure(Throwable error) {
        LinkMicDialogManager owner = this.owner;
        Activity activity = owner.activity;
        if(activity == null) {
            return;
        }
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        LinkMicDialogManager owner = this.owner;
        String roomId = this.roomId;
        Activity activity = owner.activity;
        if(activity == null) {
            return;
        }
        int result = response.getResult();
        // Results 1 and 4 open the ask dialog, 12 opens the need-level dialog only when data is
        // present, and 6 opens the linking dialog; any other code toasts the server message.
        if(result == 1 || result == 4) {
            owner.showAskDialog(roomId);
            return;
        }
        if(result == 12) {
            // The cast works because ApplyLinkMicClickListener builds this handler with
            // LianMaiSweetTipsResponse as its response class.
            LianMaiSweetTipsResponse victim = (LianMaiSweetTipsResponse) response;
            if(victim.getData() != null) {
                owner.showNeedLevelDialog(victim);
            }
            return;
        }
        if(result == 6) {
            owner.showLinkingDialog(roomId);
            return;
        }
        ToastUtil.showToast(response.getMsg());
    }

    public LinkMicApplyCallback(LinkMicDialogManager linkMicDialogManager, Class aClass, String roomId) {
        super(aClass);
        this.owner = linkMicDialogManager;
        this.roomId = roomId;
    }

}
