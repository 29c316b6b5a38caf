/*
 * Reacts to a BelmeZoData according to its uitype, which is also stored as setupIndex. Type 2 is
 * treated as an incoming call: the sender becomes the target, its id is saved to preferences, and
 * PendingDataState and then IncomingCallState are set. Type 1 sets only PendingDataState and keeps
 * the payload's promise. Any other type changes nothing but setupIndex.
 */
package app.pay.recharge.dialog;

import android.content.Context;

import app.support.PrefsStore;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import belmezo.call.state.IncomingCallState;
import belmezo.call.state.PendingDataState;

public final class DatingUiTypeObserver implements Consumer {
    public final BelmeZoViewModel owner;

    public DatingUiTypeObserver(BelmeZoViewModel belmeZoViewModel) {
        this.owner = belmeZoViewModel;
    }

    @Override
    public final void accept(Object datingObj) {
        BelmeZoViewModel viewModel = this.owner;
        BelmeZoData data = (BelmeZoData) datingObj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The item must be non-null; a null item throws here, before setupIndex is touched.
        Intrinsics.checkNotNullParameter(data, "it");
        int uitype = data.getUitype();
        viewModel.setupIndex = uitype;
        if (uitype == 2) {
            String fromUid = data.getFromuid();
            viewModel.targetUserId = fromUid;
            Intrinsics.stringPlus("BECALL receiverId ", fromUid);
            Context ctx = viewModel.activity;
            if (ctx == null) {
                ctx = MainApplication.appContext;
            }
            String receiverId = data.getFromuid();
            if (receiverId != null) {
                PrefsStore.EditorCompat.apply(ctx.getSharedPreferences("file_settings", 0).edit().putString("datingReceiveId", receiverId));
            }
            // The pending state is set first and is then replaced by the incoming-call state, so
            // both values pass through state in that order.
            viewModel.state.setValue(new PendingDataState(data, viewModel));
            viewModel.state.setValue(new IncomingCallState(viewModel, data));
        } else if (uitype == 1) {
            viewModel.state.setValue(new PendingDataState(data, viewModel));
            viewModel.pendingPromise = data.promise;
        }
    }
}
