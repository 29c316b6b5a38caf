/*
 * Dialog button that closes the MessageDialog and asks the LoginListener to handle an ACTION_VIEW
 * intent for a fixed web URL.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

public final class OpenWeixinClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final LoginManager.LoginListener callback;

    public OpenWeixinClickListener(MessageDialog dialog, LoginManager.LoginListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        MessageDialog dialog = this.dialog;
        LoginManager.LoginListener callback = this.callback;
        // The dialog is dismissed first, so it closes even when opening the page fails.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://weixin.qq.com"));
        // Any exception thrown by handleIntent is caught and reported with the no-browser toast
        // rather than propagated.
        try {
            callback.handleIntent(intent);
        } catch (Exception ignored) {
            ToastUtil.showToast("您未安装任何浏览器！");
        }
    }
}
