/*
 * Response handler for saving an answer that closes the editor with RESULT_OK on success, or shows
 * the server message and keeps the editor open.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMMyAnswerActivity;

public class MyAnswerSaveCallback extends LegacyJsonResponseHandler {
    public final CCMMyAnswerActivity activity;

    public MyAnswerSaveCallback(CCMMyAnswerActivity activity, Class _cls) {
        super(_cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On a network failure the editor stays open, so the user can retry.
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ToastUtil.showToast("\u4FDD\u5B58\u6210\u529F");
            // RESULT_OK tells the caller the answer was saved.
            this.activity.setResult(Activity.RESULT_OK, new Intent());
            this.activity.finish();
        } else {
            // The server message is shown, and the editor stays open so the input is kept.
            ToastUtil.showToast(response.getMsg());
        }

    }
}
