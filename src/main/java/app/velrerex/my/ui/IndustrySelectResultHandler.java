/*
 * Handles the server reply after an industry is picked. On result 1 with data it returns the
 * chosen trade name and id to the caller and finishes the screen. Otherwise it toasts the server
 * message, or fail_to_net on a network failure.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.UpdateNameResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMIndustryChoiceActivity;

public class IndustrySelectResultHandler extends LegacyJsonResponseHandler {
    public final CCMIndustryChoiceActivity industryActivity;

    public IndustrySelectResultHandler(CCMIndustryChoiceActivity activity, Class cls) {
        super(cls);
        this.industryActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.industryActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The cast assumes the handler was built with UpdateNameResponse; result 1 with null
            // data closes nothing and shows nothing.
            if (((UpdateNameResponse) httpBaseResponse).getData() != null) {
                Intent intent = new Intent();
                // The returned values come from the activity's fields, not from the server reply.
                intent.putExtra("tradeName", this.industryActivity.tradeName);
                // tradeid is the server trade_id set by IndustryChoiceItemClickListener.
                intent.putExtra("tradeid", this.industryActivity.tradeId);
                this.industryActivity.setResult(Activity.RESULT_OK, intent);
                this.industryActivity.finish();
            }
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
