/*
 * Closes the WeChat/QQ fill-in screen with RESULT_OK once the server accepts the submission, and
 * otherwise shows the server message.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMFillinWechatQqActivity;

public class FillinWechatQqHandler extends LegacyJsonResponseHandler {
    public final CCMFillinWechatQqActivity wechatQqActivity;

    public FillinWechatQqHandler(CCMFillinWechatQqActivity activity, Class cls) {
        super(cls);
        this.wechatQqActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The returned Intent carries no extras.
            this.wechatQqActivity.setResult(Activity.RESULT_OK, new Intent());
            this.wechatQqActivity.finish();
            return;
        }
        // Any result other than 1 shows the server message and keeps the screen open.
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
