/*
 * Receives BelmeZoData from a reactive stream and feeds its content strings to the activity's tip
 * helper. The helper owns the text view, the pending-content list and the hide task that this loop
 * works with.
 */
package app.dating.video;

import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.netease.nim.uikit.common.framework.infra.Handlers;

import io.reactivex.functions.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows each content string of an incoming BelmeZoData in the activity's tip view, one after
 * another.
 */
public final class BelmeZoContentConsumer implements Consumer {
    public final BelmeZoActivity activity;

    public BelmeZoContentConsumer(BelmeZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BelmeZoActivity activity = this.activity;
        BelmeZoData data = (BelmeZoData) value;
        // An empty content list changes nothing on screen.
        for (int i = 0; i < data.getContent_arr().size(); i++) {
            String content = ((BelmeZoData.ContentArr) data.getContent_arr().get(i)).content;
            ContentTipHelper tipHelper = activity.contentTipHelper;
            // The list is created on first use. Its copy-on-write type means iterating it while it
            // changes never throws.
            if (tipHelper.contents == null) {
                tipHelper.contents = new CopyOnWriteArrayList<>();
            }
            tipHelper.contents.add(content);
            tipHelper.contentText.setVisibility(View.VISIBLE);
            tipHelper.contentText.setText(content);
            // Restart the countdown that hides the tip.
            Handlers.sharedHandler(tipHelper.context).removeCallbacks(tipHelper.hideRunnable);
            Handlers.sharedHandler(tipHelper.context).postDelayed(tipHelper.hideRunnable, tipHelper.showSeconds * 1000);
            tipHelper.contents.remove(content);
        }
    }
}
