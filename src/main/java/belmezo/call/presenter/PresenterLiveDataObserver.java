/*
 * LiveData observer that makes each new match state the presenter's view, so the presenter's RTC
 * callbacks go to the current state object.
 */
package belmezo.call.presenter;

import androidx.lifecycle.Observer;

import belmezo.call.state.VideoCallContract;

public final class PresenterLiveDataObserver implements Observer {
    public final VideoCallPresenter owner;

    public PresenterLiveDataObserver(VideoCallPresenter videoCallPresenter) {
        this.owner = videoCallPresenter;
    }

    @Override
    public final void onChanged(Object state) {
        // Each value must implement VideoCallContract, or the cast throws.
        this.owner.view = (VideoCallContract) state;
    }
}
