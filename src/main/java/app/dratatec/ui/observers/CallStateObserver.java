/*
 * Delivers tip items from LiveData to the activity's tips controller, based on whether the call
 * state is active at that moment. During an active call, queued tips are dropped and the new tip
 * goes straight to addTip. Otherwise the tip is offered to tipQueue and queueEmpty is set false.
 * The two writes keep queueEmpty in step with the queue's contents.
 */
package app.dratatec.ui.observers;

import androidx.lifecycle.Observer;

import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

import app.dating.ui2.BelmeZoTipsController;
import belmezo.call.state.ActiveCallState;
import app.pay.recharge.dialog.BelmeZoViewModel;

import java.util.Objects;
import java.util.PriorityQueue;

public final class CallStateObserver implements Observer {
    public final BaseTrtcBelmeZoActivity activity;

    @Override
    public final void onChanged(Object o) {
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        BelmeZoViewModel.TipItem tipItem = (BelmeZoViewModel.TipItem) o;
        // Reads the view model's state when the tip arrives. Any other state, including null,
        // takes the queueing path below.
        if ((datingActivity.viewModel.state.getValue() instanceof ActiveCallState)) {
            BelmeZoTipsController belmeZoTipsController = datingActivity.videoManager;
            Objects.requireNonNull(belmeZoTipsController);
            try {
                PriorityQueue<BelmeZoViewModel.TipItem> priorityQueue = belmeZoTipsController.tipQueue;
                // The queue is cleared only when it exists and holds items. An empty or null queue
                // leaves queueEmpty untouched.
                if (priorityQueue != null && priorityQueue.size() > 0) {
                    belmeZoTipsController.tipQueue.clear();
                    belmeZoTipsController.queueEmpty = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            datingActivity.videoManager.addTip(tipItem);
            return;
        }
        BelmeZoTipsController tipsController = datingActivity.videoManager;
        Objects.requireNonNull(tipsController);
        // Exceptions are printed and swallowed, so a failed offer leaves queueEmpty unchanged.
        try {
            tipsController.tipQueue.offer(tipItem);
            tipsController.queueEmpty = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallStateObserver(BaseTrtcBelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
