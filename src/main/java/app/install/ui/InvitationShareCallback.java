/*
 * Handles the reply to an invitation-share request. On failure it shows a network-failure toast
 * through the weakly held Context. On a successful reply that carries share data, it posts an
 * InvitationShareDialogTask to the UI thread of the topmost Activity. The dialog is built from the
 * weakly held Context, so the top Activity only supplies the thread.
 */
package app.install.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.res.ids.ActivityStack;

import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.InvitationShareResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

/**
 * 邀请分享回调处理类
 * 继承自LegacyJsonResponseHandler，用于处理邀请分享请求的成功和失败回调
 */
public class InvitationShareCallback extends LegacyJsonResponseHandler {
    public final WeakReference activityRef; // 持有一个弱引用的Activity引用，避免内存泄漏

    /**
     * 构造函数
     * @param responseClazz 响应类的Class对象
     * @param activityRef 弱引用的Activity引用
     */
    public InvitationShareCallback(Class responseClazz, WeakReference activityRef) {
        super(responseClazz);
        this.activityRef = activityRef;
    }

    /**
     * 请求失败的回调方法
     * @param throwable 异常信息
     */
    @Override
    public void onFailure(Throwable throwable) {
        // 使用Activity的上下文显示Toast提示请求失败
        Context context = (Context) activityRef.get();
        // The reference is empty once the Activity has been garbage collected, and then no toast
        // is shown.
        if (context == null) {
            return;
        }
        ToastUtil.showToast(context.getString(R.string.fail_to_net));
    }

    /**
     * 请求成功的回调方法
     * @param response 响应对象
     */
    @Override
    public void onSuccess(HttpBaseResponse response) {
        // 判断响应结果是否成功
        if (response.getResult() == 1) {
            // Only a result of 1 counts as success. The cast throws ClassCastException if the
            // response is of another type.
            InvitationShareResponse shareResponse = (InvitationShareResponse) response;
            // 判断响应数据是否有效
            if (shareResponse.getData() != null && shareResponse.getData().getShareCfg() != null) {
                InvitationShareResponse.InvitationShare data = shareResponse.getData();
                if (data != null) {
                    // 在UI线程中显示分享对话框
                    AppCompatActivity activity = ActivityStack.getInstance().top();
                    // If there is no top Activity, or it is not a BaseActivity, the dialog is
                    // skipped without any message.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).runOnUiThread(new InvitationShareDialogTask(activityRef, data));
                    }
                }
            }
        }
    }
}
