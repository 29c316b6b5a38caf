/*
 * Runs an Alipay payment for the recharge screen and posts the outcome back to it. PayTask.payV2
 * blocks until the payment flow finishes, so this runnable has to run off the main thread. Its
 * result map travels to activity.payHandler in a Message with what = 1, and the handler's own
 * thread then processes it.
 */
package app.velrerex.my.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import java.util.Map;
import java.util.Objects;

public final class PayRunnable implements Runnable {
    public final CCMRechargeActivity activity;
    public final String payInfo;

    @Override
    public final void run() {
        CCMRechargeActivity activity = this.activity;
        String param = payInfo;
        Objects.requireNonNull(activity);

        PayTask pay = new PayTask(activity);
        Map<String, String> result = pay.payV2(param, true);
        result.toString();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }

    public PayRunnable(CCMRechargeActivity activity, String str) {
        this.activity = activity;
        this.payInfo = str;
    }
}
