/*
 * Handles the server's reply to an Alipay order request. A result of 1 with data present starts
 * the SDK payment on a new thread and stores the order sign on the activity. Any other result
 * shows the server's message as a toast. A network failure shows a generic error string.
 */
package app.dating.card;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class AlipayPayCallback extends LegacyJsonResponseHandler {

    public final CCMRechargeDialogActivity activity;

    public AlipayPayCallback(CCMRechargeDialogActivity activity, Class cls) {
        super(cls);
        this.activity=activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            AlipayResponse responseData = (AlipayResponse) response;
            if (responseData.getData() != null) {
                AlipayResponse.AlipayData data = responseData.getData();

                AlipayPayRunnable payRunnable=new AlipayPayRunnable(activity, data.getSign_data());
                // PayTask.payV2 blocks, so AlipayPayRunnable runs on its own thread and hands its
                // result back through the activity's message handler.
                new Thread(payRunnable).start();
                // Kept on the activity so later steps can refer to this order; ClearSignCallback
                // resets it to an empty string. A result of 1 with null data does nothing and
                // shows no message.
                this.activity.payOrderSign = data.getSign();
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
