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

    public AlipayRunnable(AppCompatActivity appCompatActivity, String str, String str2) {
        this.activity = appCompatActivity;
        this.payInfo = str;
        this.sign = str2;
    }

    /**
     * PayTask.payV2 blocks until the payment ends, so this must run off the main thread. The
     * result goes to PayUntils.handler as MSG_PAY_RESULT, paired with sign.
     */
    @Override
    public final void run() {
        final AppCompatActivity appCompatActivity = this.activity;
        final String str = this.payInfo;
        final String str2 = this.sign;
        final PayUntils aVar = PayUntils.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appCompatActivity, "$it");
        // sign must be non-null; payInfo is not checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$sign");
        Map<String, String> payV2 = new PayTask(appCompatActivity).payV2(str, true);
        payV2.toString();
        Message message = new Message();
        message.what = PayUntils.MSG_PAY_RESULT;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(payV2, "result");
        message.obj = new PayUntils.PayObj(payV2, str2);
        PayUntils.handler.sendMessage(message);
    }
}
