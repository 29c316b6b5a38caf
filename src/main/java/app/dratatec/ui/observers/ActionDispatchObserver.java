/*
 * Routes each call-state emission to a handler on the base call activity, chosen by the state's
 * concrete class. The checks are separate ifs rather than an else chain, so a state that is an
 * instance of several listed types triggers each matching handler in the written order. A state of
 * none of these types is ignored. Only the DisconnectedState and ResetState handlers take no
 * argument.
 */
package app.dratatec.ui.observers;

import androidx.lifecycle.Observer;

import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

import belmezo.call.state.ActiveCallState;
import belmezo.call.state.DataReadyState;
import belmezo.call.state.DisconnectedState;
import belmezo.call.state.IncomingCallState;
import belmezo.call.state.PendingDataState;
import belmezo.call.state.ResetState;
import belmezo.call.state.StartResponseState;
import belmezo.call.state.StartingState;
import belmezo.call.state.VideoCallContract;

import java.util.Objects;

public final class ActionDispatchObserver implements Observer {
    public final BaseTrtcBelmeZoActivity activity;

    @Override
    public final void onChanged(Object o) {
        // A value that is not a VideoCallContract throws ClassCastException, while null fails
        // every instanceof test and does nothing.
        VideoCallContract state = (VideoCallContract) o;
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        // Throws if the activity given to the constructor was null.
        Objects.requireNonNull(datingActivity);
        // For a state matching several types, setupVideoManager runs before the other handlers.
        if (state instanceof PendingDataState) {
            datingActivity.setupVideoManager(state);
        }
        if (state instanceof StartingState) {
            datingActivity.onSessionEnded(state);
        }
        if (state instanceof StartResponseState) {
            datingActivity.onSessionConnected(state);
        }
        if (state instanceof IncomingCallState) {
            datingActivity.onCallEnded(state);
        }
        if (state instanceof DataReadyState) {
            datingActivity.onSessionError(state);
        }
        if (state instanceof ActiveCallState) {
            datingActivity.startVideoSession(state);
        }
        if (state instanceof DisconnectedState) {
            datingActivity.onLoadingFinished();
        }
        if (state instanceof ResetState) {
            datingActivity.onSessionReset();
        }
    }

    public ActionDispatchObserver(BaseTrtcBelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
