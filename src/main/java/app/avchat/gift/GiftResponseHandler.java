/*
 * Handles the server reply to a gift sent from GiftManager, switching on the result code. A 1 with
 * data pushes the returned balance into the open gift panel and, when the manager's callback is
 * set, into the host activity; it also refreshes bag counts for bag gifts. -5 opens the recharge
 * screen, -15 and -21 show message dialogs, and any other code toasts the server message. The -21
 * dialog is stored in manager.propDialog, which its button listeners reach through this handler.
 */
package app.avchat.gift;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

public class GiftResponseHandler extends LegacyJsonResponseHandler {

    public final GiftManager manager;
    public final boolean fromBag;

    /**
     * onSuccess casts a result-1 reply to IMSendGiftNewResponse, so clazz must be that class.
     */
    public GiftResponseHandler(GiftManager manager, Class clazz, boolean fromBag) {
        super(clazz);
        this.manager = manager;
        this.fromBag = fromBag;
    }

    /**
     * Network failures are ignored: no toast, dialog or balance change.
     */
    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        final GiftManager manager = this.manager;
        // A reply arriving after activity was cleared is dropped, whatever its result code.
        if (manager.activity == null) {
            return;
        }
        if (response.getResult() == 1) { // 调用API执行发送礼物操作成功
            IMSendGiftNewResponse imSendGiftNewResponse = (IMSendGiftNewResponse) response;
            if (imSendGiftNewResponse.getData() != null) {
                int coin = imSendGiftNewResponse.getData().get_mycoin(); // 服务器返回的信仰值余额
                // Only balances of zero or more are applied; a reply with -1 leaves the panel and
                // myCoin unchanged.
                if (coin > -1) {
                    manager.updateCoinBalance(coin);
                    if (manager.callback != null) {
                        ((AVChatActivity) manager.activity).myCoin = coin;
                    }
                }

                // Bag gifts also refresh the count left for that gift id in the open panel.
                if (fromBag) { // 从背包里拿的礼物。更新背包剩余的数量
                    if (manager.giftDialog != null) {
                        manager.giftDialog.updatePanel(imSendGiftNewResponse.getData().getId(),
                            imSendGiftNewResponse.getData().get_num());
                    }
                }
            }
        }
        else if (response.getResult() == -5) {// 服务器返回信仰值余额不足
            if (manager.activity == null) {
                return;
            }
            // Opens the recharge screen for this peer, sliding in from the bottom, then logs the
            // shortage alert.
            Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(manager.activity, "1v1", manager.touid);
            manager.activity.startActivity(intent);
            manager.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);

            Analytics.getInstance().trackAlert("1v1", "send_gift_energy_shortage");
        }
        else if (response.getResult() == -15) {
            // Shows the server message with a single OK button that only closes this dialog.
            MessageDialog dialog = new MessageDialog(manager.activity);
            dialog.setContentText(response.getMsg());
            DismissDialogListener dismissListener = new DismissDialogListener(dialog);
            dialog.positiveButton.setText("确定");
            dialog.showPositiveButton(dismissListener);
            dialog.show();
        }
        else if (response.getResult() == -21) { // 贵族等级不足
            // No dialog is built over a finishing activity.
            if (manager.activity.isFinishing()) {
                return;
            }
            // Any visible old shortage dialog is closed and replaced, so at most one is shown.
            // Both button listeners read manager.propDialog.
            if (manager.propDialog != null && manager.propDialog.isShowing()) {
                manager.propDialog.dismiss();
            }
            manager.propDialog = null;
            manager.propDialog = new MessageDialog(manager.activity);
            manager.propDialog.setCancelable(false);
            manager.propDialog.setCanceledOnTouchOutside(false);
            manager.propDialog.setContentText(response.getMsg());
            // OK only closes the dialog; the upgrade button closes it and opens the noble center
            // page.
            DialogDismissListener dismissListener = new DialogDismissListener(this);
            manager.propDialog.positiveButton.setText("确定");
            manager.propDialog.showPositiveButton(dismissListener);
            RoyalCenterClickListener upgradeListener = new RoyalCenterClickListener(this);
            manager.propDialog.negativeButton.setText("去升级");
            manager.propDialog.showNegativeButton(upgradeListener);
            manager.propDialog.show();
        }
        else { // 其他错误，提示服务端消息
            ToastUtil.showToast(response.getMsg());
        }
    }
}
