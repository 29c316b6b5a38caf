/*
 * Handles a link-mic response much like LinkMicApplyCallback. The difference is that result 1
 * opens a type 1 apply dialog whose button sends the ask request, and the caller's onFinish runs
 * first on every outcome.
 */
package live.room.linkmic;

import android.app.Activity;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LianMaiSweetTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.live.lianmai.manager.LianMaiApplyDialog;
import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class LinkMicAskCallback extends  LegacyJsonResponseHandler {


    public final LinkMicDialogManager owner;
    public final Runnable onFinish;
    public final String roomId;


    @Override
    public void onFailure(Throwable error) {
        // onFinish runs before the activity check, so the caller's completion step happens on both
        // success and failure, even when the activity is gone.
        if(onFinish != null) {
            onFinish.run();
        }
        LinkMicDialogManager owner = this.owner;
        Activity activity = owner.activity;
        if(activity != null) {
            ToastUtil.showToast(activity.getString(R.string.fail_to_net));
        }

    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(onFinish != null) {
            onFinish.run();
        }
        LinkMicDialogManager owner = this.owner;
        String roomId = this.roomId;
        int result = response.getResult();
        Activity activity = owner.activity;
        if(activity == null) {
            return;
        }
        if(result == 1) {
            // The old tips dialog is dismissed and dropped before the new one is built, so
            // ApplyLinkMicClickListener later dismisses the dialog created here.
            if(owner.tipsDialog != null && owner.tipsDialog.isShowing()) {
                owner.tipsDialog.dismiss();
            }
            owner.tipsDialog = null;
            owner.tipsDialog = new LianMaiApplyDialog(activity, 1);
            ApplyLinkMicClickListener onClickListener = new ApplyLinkMicClickListener(owner);

            owner.tipsDialog.applyButton.setOnClickListener(onClickListener);
            owner.tipsDialog.show();
            return;
        }
        // Result 4 opens the ask dialog, 12 opens the need-level dialog when data is present, and
        // 6 opens the linking dialog; other codes toast the server message.
        if(result == 4) {
            owner.showAskDialog(roomId);
            return;
        }
        if(result == 12) {
            // The cast needs this handler to have been built with LianMaiSweetTipsResponse as its
            // response class.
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

    public LinkMicAskCallback(LinkMicDialogManager manager, Class aClass, Runnable onFinish, String roomId) {
        super(aClass);
        this.owner = manager;
        this.onFinish = onFinish;
        this.roomId = roomId;
    }
}
