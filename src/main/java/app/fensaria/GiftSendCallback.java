/*
 * Handles the result of sending a gift on a dynamic. Result 1 appends a local gift comment from
 * the current session user and rebinds the row; -5 records an analytics event and opens the
 * recharge screen for the dynamic; -21 shows a dialog that cannot be cancelled, with a dismiss
 * button and an upgrade button handled by RoyalCenterClickListener; other codes show the server
 * message. Transport failures are ignored.
 */
package app.fensaria;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.fensaria.FensaRiaComment;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;
import java.util.List;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

/* 送礼请求的回调：-5 余额不足，-21 需要升级 */
public class GiftSendCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;
    public final String giftId, giftName;
    public final int giftNum;
    public final FensaRiaDynamic dynamic;
    public final int position;

    public GiftSendCallback(FensaRiaAdapter adapter, Class responseClass, String giftId, String giftName, int giftNum, FensaRiaDynamic dynamic, int position) {
        super(responseClass);
        this.adapter = adapter;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        if (sc.getResult() == 1) {
            ToastUtil.showToast("礼物已送出");

            // The comment is built locally from the gift fields, so the row shows the gift without
            // reloading the dynamic's comments.
            FensaRiaComment comment = new FensaRiaComment();
            comment.setType("gift");
            // The uid is the session uid turned into a string.
            comment.setUid(StringBuildHelper.newBuilderWithString("").append(SessionState.getInstance().uid).toString());
            comment.setUname(SessionState.getInstance().nickname);
            comment.setGiftid(giftId);
            comment.setGiftname(giftName);
            // Example: giftNum 3 is stored as the string "3".
            comment.setGiftnum(""+ giftNum);
            List<FensaRiaComment> comments = dynamic.getComments();
            if (comments == null) {
                comments = new ArrayList<>();
            }
            comments.add(comment);
            // Only the row at the position captured for this request is rebound.
            adapter.notifyItemChanged(position);

        } else if (sc.getResult() == -5) {
            FensaRiaAdapter adapter = this.adapter;
            String id =  dynamic.getDynamic_id();

            Analytics.getInstance().trackEvent("sweet_circle", "send_gift_energy_shortage");
            // The same "1v1" tag the comment screen uses is passed here, with the dynamic id where
            // that screen passes a receiver id.
            Intent intent = CCMRechargeDialogActivity.newIntent(adapter.activityRef.get(), "1v1", id);
            adapter.activityRef.get().startActivity(intent);
            adapter.activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        } else if (sc.getResult() == -21) {
            MessageDialog dialog = new MessageDialog(this.adapter.activityRef.get());
            // Back presses and outside touches cannot close the dialog, so the user must pick one
            // of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentText(sc.getMsg());

            DialogDismissClickListener2 dismissListener = new DialogDismissClickListener2(dialog);
            dialog.positiveButton.setText("确定");
            dialog.showPositiveButton(dismissListener);

            // The upgrade listener receives this callback and the dialog.
            RoyalCenterClickListener upgradeListener = new RoyalCenterClickListener(this, dialog);
            dialog.negativeButton.setText("去升级");
            dialog.showNegativeButton(upgradeListener);

            dialog.show();
        } else {
            ToastUtil.showToast(sc.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
