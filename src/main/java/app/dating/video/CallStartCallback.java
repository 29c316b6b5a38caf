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

    public final String chatId;

    public final long startTime;

    /**
     * Here j is a start time. DatingLaunchSource sends it as the KEY_CHATID extra.
     */
    public CallStartCallback(Context context, AVChatData aVChatData, String str, String str2, long j) {
        this.context = context;
        this.callData = aVChatData;
        this.userId = str;
        this.chatId = str2;
        this.startTime = j;
    }

    @Override
    public void onSuccess() {
        try {
            // Schedules the loading dialog to close after 5000 ms even if the launch never
            // dismisses it.
            LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(this.context, "Loading...", false);
            loadingDialog.show();
            Handlers.sharedHandler(this.context).postDelayed(() -> loadingDialog.dismiss(), 5000L);
            Context context2 = this.context;
            AVChatData aVChatData = this.callData;
            long startTime2 = this.startTime;
            boolean released = BelmeZoActivity.sReleased;
            DatingLaunchSource launchSource = new DatingLaunchSource(loadingDialog, aVChatData, startTime2, context2);
            // Asks for a dating session of type 2 with an empty first argument. The activity is
            // started from DatingLaunchSource.
            BelmeZoActivity.prepareSession("", 2, new io.reactivex.internal.operators.observable.ObservableCreate<>(launchSource));
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
