/*
 * Handles the answer to saving a friend's remark. The remark is captured when the callback is
 * built, so the result carries the name that was sent even if the field changed since. Every
 * outcome dismisses the progress dialog first.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMSetRemarkNameActivity;

/**
 * The reply to /social/friend/remark: on success the screen closes with RESULT_OK and the new
 * remark under "remarkname", which the chat settings screen reads back.
 */
public class SetRemarkCallback extends LegacyJsonResponseHandler {
    public final CCMSetRemarkNameActivity activity;
    public final String remarkName;

    public SetRemarkCallback(CCMSetRemarkNameActivity activity, Class cls, String remarkName) {
        super(cls);
        this.activity = activity;
        this.remarkName = remarkName;
    }

    @Override
    public void onSuccess(HttpBaseResponse entity) {
        activity.dismissProgerssDialog();
        // Only a result of 1 returns RESULT_OK. Any other result keeps the screen open with the
        // server's message, and no result is set.
        if (entity.getResult() == 1) {
            Intent intent = new Intent();
            intent.putExtra("remarkname", remarkName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showToast(entity.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure also leaves the screen open, with the fail_to_net text.
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
