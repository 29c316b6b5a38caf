/*
 * Runs once the permission is granted. It shows a loading dialog that cannot be cancelled and
 * schedules a fallback that dismisses it after five seconds. It then hands
 * BelmeZoActivity.prepareSession an Observable built on a DatingLaunchSource that carries the
 * dialog, call data, chat id and context. The launch, and the early dismissal of the dialog,
 * happen only when that Observable is subscribed.
 */
package app.dating.video;

import android.content.Context;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.ui.permission.PermissionCallback;

/**
 * Callback that shows a loading dialog and then requests a dating session via
 * {@link BelmeZoActivity#requestDatingSession}.
 */
public class CallStartCallback extends PermissionCallback {

    public final Context context;

    public final AVChatData callData;

    public final String userId;

    public final String extra;

    public final long chatId;

    /**
     * DatingLaunchSource sends chatId as the KEY_CHATID extra.
     */
    public CallStartCallback(Context context, AVChatData callData, String userId, String extra, long chatId) {
        this.context = context;
        this.callData = callData;
        this.userId = userId;
        this.extra = extra;
        this.chatId = chatId;
    }

    @Override
    public void onSuccess() {
        try {
            LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(this.context, "Loading...", false);
            loadingDialog.show();
            // Dismissing after 5000 ms keeps the dialog from staying up if the launch source never
            // runs. If the source has already dismissed it, this second dismiss finds it no longer
            // showing.
            Handlers.sharedHandler(this.context).postDelayed(() -> loadingDialog.dismiss(), 5000L);
            boolean released = BelmeZoActivity.sReleased;
            DatingLaunchSource launchSource = new DatingLaunchSource(loadingDialog, this.callData, this.chatId, this.context);
            // The empty string and the value 2 are passed as they stand. The Observable runs
            // DatingLaunchSource.subscribe on each subscription.
            BelmeZoActivity.prepareSession("", 2, new io.reactivex.internal.operators.observable.ObservableCreate<>(launchSource));
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
