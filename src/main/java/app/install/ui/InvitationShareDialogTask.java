/*
 * Runs on the UI thread to show a cancelable ShareDialog for an invitation share, using the weakly
 * held Context. When the share has a QR code URL, it loads that URL into the dialog's web view.
 */
package app.install.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.melvania.velrerex.bean.http.InvitationShareResponse;

import app.ui.misc.InnerWebViewClient;
import app.ui.misc.ShareDialog;

import java.lang.ref.WeakReference;

/**
 * 邀请分享对话框任务类
 * 该类实现了Runnable接口，用于在UI线程中显示分享对话框
 */
public class InvitationShareDialogTask implements Runnable {
    // 以弱引用的方式持有Activity的引用，避免内存泄漏
    public final WeakReference activityRef;
    // 分享信息对象，包含分享所需的各种数据
    public final InvitationShareResponse.InvitationShare share;

    /**
     * 构造函数
     * @param activityRef Activity的弱引用
     * @param share 分享信息对象
     */
    public InvitationShareDialogTask(WeakReference activityRef, InvitationShareResponse.InvitationShare share) {
        this.activityRef = activityRef;
        this.share = share;
    }

    /**
     * 重写run方法，实现显示分享对话框的逻辑
     */
    @Override
    public void run() {
        // 创建分享对话框
        Context context = (Context) this.activityRef.get();
        // Skips the dialog if the Context has been collected or is a finishing Activity, because a
        // dialog cannot be shown on a window that is going away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        ShareDialog dialog = new ShareDialog(context, this.share);
        // 设置点击对话框外部可以取消对话框
        dialog.setCanceledOnTouchOutside(true);
        // 设置对话框可以被取消
        dialog.setCancelable(true);
        // 获取二维码信息
        String qrcode = this.share.getQrcode();
        // 如果二维码不为空，则加载二维码页面
        if (!TextUtils.isEmpty(qrcode)) {
            // An empty or null qrcode leaves the web view unloaded. Otherwise JavaScript is
            // enabled and an InnerWebViewClient holding the dialog is attached.
            dialog.contentWeb.loadUrl(qrcode);
            dialog.contentWeb.getSettings().setJavaScriptEnabled(true);
            dialog.contentWeb.setWebViewClient(new InnerWebViewClient(dialog));
        }
        // 显示对话框
        dialog.show();
    }
}
