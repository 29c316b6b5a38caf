/*
 * Runs an Alipay payment for the dialog's order string on the calling thread and posts the SDK's
 * result map to the dialog's payHandler, tagged with the dialog's PAY_FLAG.
 */
package app.pay.recharge.dialog;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
    public final RechargeDialog dialog;
    public final String orderInfo;

    @Override
    public final void run() {
        // payV2 blocks until the payment flow ends, so this runnable belongs off the main thread;
        // true asks the SDK to show its loading view.
        Map<String, String> result = new PayTask(dialog.activity).payV2(orderInfo, true);
        result.toString();
        Message message = new Message();
        message.what = dialog.PAY_FLAG;
        message.obj = result;
        dialog.payHandler.sendMessage(message);
    }

    public AliPayRunnable(RechargeDialog dialog, String orderInfo) {
        this.dialog = dialog;
        this.orderInfo = orderInfo;
    }
}
