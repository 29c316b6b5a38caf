/*
 * Result callback whose success does nothing; on any error it toasts the network-failure text and
 * finishes the presenter's activity, whatever the code or message.
 */
package app.dating.video;

import com.melvania.velrerex.R;

import app.dating.video.callback.ResultCallback;
import app.util.ToastUtil;

public class FinishOnFailureCallback implements ResultCallback {
    public final BelmeZoPreview presenter;

    public FinishOnFailureCallback(BelmeZoPreview presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object param) {
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.showToast(presenter.activity.getResources().getString(R.string.fail_to_net));
        presenter.activity.finish();
    }
}
