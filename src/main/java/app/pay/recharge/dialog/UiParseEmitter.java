/*
 * Observable source that, when subscribed, parses a JSON string into BelmeZoUIResponse.Data with
 * Gson. On success the data is wrapped in a new BelmeZoUIResponse and emitted once, followed by
 * completion. If parsing yields null or throws, the view model's activity is finished instead. In
 * that case the emitter gets neither a value nor an error, so subscribers see no terminal event.
 */
package app.pay.recharge.dialog;

import android.app.Activity;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class UiParseEmitter implements ObservableOnSubscribe {
    public final String uiManager;
    public final BelmeZoViewModel owner;

    public UiParseEmitter(String uiManager, BelmeZoViewModel viewModel) {
        this.uiManager = uiManager;
        this.owner = viewModel;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String uiManager = this.uiManager;
        BelmeZoViewModel viewModel = this.owner;
        Intrinsics.checkNotNullParameter(uiManager, "$uiManager");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        try {
            BelmeZoUIResponse response = new BelmeZoUIResponse();
            // Gson returns null for empty input, which takes the else branch; malformed JSON
            // throws, which lands in the catch below.
            BelmeZoUIResponse.Data data = new Gson().fromJson(uiManager, BelmeZoUIResponse.Data.class);
            if (data != null) {
                response.setData(data);
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                Activity activity = viewModel.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Activity activity = viewModel.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
