/*
 * A response handler that clears the activity's stored order sign once the server answers,
 * whatever result it reports. A network failure leaves the sign in place and shows a generic error
 * toast.
 */
package app.dating.card;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class ClearSignCallback extends LegacyJsonResponseHandler {

    public final CCMRechargeDialogActivity activity;

    public ClearSignCallback(CCMRechargeDialogActivity activity, Class cls) {
        super(cls);
        this.activity=activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        int result = response.getResult();
        // Cleared for every reply the server returns, including error results.
        activity.payOrderSign = "";
    }
}
