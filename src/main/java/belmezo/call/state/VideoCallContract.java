/*
 * A CallEventListener with one more callback, onReady; every matchState value must implement it,
 * since PresenterLiveDataObserver casts each value to this type.
 */
package belmezo.call.state;

import app.dating.ui2.CallEventListener;

public interface VideoCallContract extends CallEventListener {
    void onReady();
}
