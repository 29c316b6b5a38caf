package app.pay.recharge.dialog;

import android.app.Activity;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import h.b.g_2;
import h.b.h_2;

import j.s.c.j_2;

/**
 * Parses a UI config JSON string into a response and emits it once.
 */
public final class UiParseEmitter implements h_2 {
    public final String uiManager;
    public final BelmeZoViewModel owner;

    public UiParseEmitter(String uiManager, BelmeZoViewModel viewModel) {
        this.uiManager = uiManager;
        this.owner = viewModel;
    }

    @Override
    public final void a(g_2 emitter) {
        String uiManager = this.uiManager;
        BelmeZoViewModel viewModel = this.owner;
        j_2.e(uiManager, "$uiManager");
        j_2.e(viewModel, "this$0");
        j_2.e(emitter, "emitter");
        try {
            BelmeZoUIResponse response = new BelmeZoUIResponse();
            // Gson returns null for empty input, which is handled below the same way as a parse
            // failure.
            BelmeZoUIResponse.Data data = new Gson().fromJson(uiManager, BelmeZoUIResponse.Data.class);
            if (data != null) {
                response.setData(data);
                h.b.q.e.b.d_2.a_2 createEmitter = (h.b.q.e.b.d_2.a_2) emitter;
                createEmitter.onNext(response);
                // Completes right after the single onNext, so subscribers get exactly one item.
                createEmitter.a();
            } else {
                // On a null parse or any exception nothing is emitted and the emitter is never
                // completed; only the activity is closed.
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
