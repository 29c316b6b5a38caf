/*
 * Launches BelmeZoActivity when subscribed. It dismisses the loading dialog, resets
 * BelmeZoActivity.sReleased to false, and starts the activity with the call data and chat id as
 * extras. Nothing is sent to the emitter, so subscribers get no items, no completion and no error
 * from this source.
 */
package app.dating.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Emitter source that dismisses the loading dialog, resets the released flag and starts
 * {@link BelmeZoActivity} with the call data and chat id.
 */
public final class DatingLaunchSource implements io.reactivex.ObservableOnSubscribe {

    public final Dialog dialog;

    public final AVChatData callData;

    public final long chatId;

    public final Context context;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter resultEmitter) {
        Dialog dialog = this.dialog;
        AVChatData aVChatData = this.callData;
        long chatId = this.chatId;
        Context context = this.context;
        boolean released = BelmeZoActivity.sReleased;
        dialog.dismiss();
        // The static flag is cleared before the activity starts, so the new instance begins with
        // sReleased false.
        BelmeZoActivity.sReleased = false;
        Intent intent = new Intent();

        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CALL_CONFIG", aVChatData);
        // The long is stored as its decimal string, for example 42 becomes "42", so the receiver
        // must read KEY_CHATID as a String.
        intent.putExtra("KEY_CHATID", chatId + "");
        intent.setClass(context, BelmeZoActivity.class);
        context.startActivity(intent);
    }

    public DatingLaunchSource(Dialog dialog, AVChatData callData, long chatId, Context context) {
        this.dialog = dialog;
        this.callData = callData;
        this.chatId = chatId;
        this.context = context;
    }
}
