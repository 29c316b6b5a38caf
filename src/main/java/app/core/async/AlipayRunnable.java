/*
 * Runs one payment through the payment SDK's PayTask with the given order string and hands the
 * result map, paired with sign, to PayUntils.handler as a MSG_PAY_RESULT message.
 */
package app.core.async;

import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.utils.PayUntils;

import java.util.Map;

public final class AlipayRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final String payInfo;
    public final String sign;

    public AlipayRunnable(AppCompatActivity activity, String payInfo, String sign) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.sign = sign;
    }

    @Override
    public final void run() {
        final AppCompatActivity activity = this.activity;
        final String payInfo = this.payInfo;
        final String sign = this.sign;
        final PayUntils aVar = PayUntils.instance;
        // Both checks throw before any payment starts if activity or sign is null; payInfo is not
        // checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sign, "$sign");
        // payV2 is synchronous and returns the result map only once the payment flow ends; the
        // message below carries that map to PayUntils.handler.
        Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
        result.toString();
        Message message = new Message();
        message.what = PayUntils.MSG_PAY_RESULT;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
        message.obj = new PayUntils.PayObj(result, sign);
        PayUntils.handler.sendMessage(message);
    }
}
