/*
 * Observable source that, when subscribed, dismisses the dialog, clears the activity's released
 * flag, starts BelmeZoActivity with the scenario extra and posts a uitype 1 data event under code
 * 2003. It emits nothing to its emitter.
 */
package app.dating.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.core.async.EventBus;

public final class DialogStartSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final Dialog dialog;
    public final Context context;
    public final String scenario;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        Dialog dialog = this.dialog;
        Context context = this.context;
        String scenario = this.scenario;
        dialog.dismiss();
        BelmeZoActivity.sReleased = false;
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start it, and SINGLE_TOP reuses an instance already
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, BelmeZoActivity.class);
        intent.putExtra("scenario", scenario);
        context.startActivity(intent);
        BelmeZoData data = new BelmeZoData();
        data.setUitype(1);
        EventBus.post(2003, data);
    }

    public DialogStartSubscriber(Dialog dialog, Context context, String scenario) {
        this.dialog = dialog;
        this.context = context;
        this.scenario = scenario;
    }
}
