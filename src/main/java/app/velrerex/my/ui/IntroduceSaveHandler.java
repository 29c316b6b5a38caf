/*
 * Handles the reply to saving the self-introduction. On result 1 it returns the submitted text to
 * the caller and closes the screen. Otherwise it shows the server message, or fail_to_net on a
 * network failure.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMIntroduceOneselfActivity;

public class IntroduceSaveHandler extends LegacyJsonResponseHandler {
    public final CCMIntroduceOneselfActivity introduceActivity;
    /**
     * The text that was sent, kept so it can be returned without reading it back from the reply.
     */
    public final String intro;

    public IntroduceSaveHandler(CCMIntroduceOneselfActivity activity, Class cls, String intro) {
        super(cls);
        this.introduceActivity = activity;
        this.intro = intro;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.introduceActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            Intent intent = new Intent();
            // The reply's own data is not read; only its result code decides the outcome.
            intent.putExtra("intro", this.intro);
            this.introduceActivity.setResult(Activity.RESULT_OK, intent);
            this.introduceActivity.finish();
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
