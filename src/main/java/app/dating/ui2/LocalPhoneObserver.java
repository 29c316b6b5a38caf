/*
 * Ends the current call whenever a local phone state event arrives, whatever its value. If the
 * message observer has a call view model, a male session ends the call through endBelmeZo and any
 * other session through hangUp, both called with true.
 */
package app.dating.ui2;

import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;
import com.netease.nimlib.sdk.Observer;

import app.state.SessionState;

import java.io.Serializable;

public final class LocalPhoneObserver implements Observer<Integer>, Serializable {
    public final BelmeZoMessageObserver observer;

    public LocalPhoneObserver(BelmeZoMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onEvent(Integer localPhoneState) {
        Integer state = localPhoneState;
        BelmeZoMessageObserver observer = this.observer;
        String message = "autoHangUpForLocalPhoneObserver:" + state;
        if (observer.callViewModel != null) {
            if (SessionState.getInstance().isMan()) {
                observer.callViewModel.endBelmeZo(true, null);
            } else {
                observer.callViewModel.hangUp(true);
            }
        }
    }
}
