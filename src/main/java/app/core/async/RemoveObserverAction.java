/*
 * RxJava Action that posts a RemoveObserverTask to LiveDataObservable.mainHandler, so the observer
 * stored in the ObjectRef is removed from the LiveData on that handler's thread rather than on the
 * thread running the action.
 */
package app.core.async;

import android.os.Handler;

import androidx.lifecycle.LiveData;

public final class RemoveObserverAction implements io.reactivex.functions.Action {
    public final LiveData liveData;
    public final kotlin.jvm.internal.Ref.ObjectRef observer;

    public RemoveObserverAction(LiveData liveData, kotlin.jvm.internal.Ref.ObjectRef observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void run() {
        final LiveData liveData = this.liveData;
        final kotlin.jvm.internal.Ref.ObjectRef observer = this.observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "$liveData");
        // Both references are checked here so that a null fails at once on the calling thread,
        // rather than later inside the posted task.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "$observer");
        ((Handler) LiveDataObservable.mainHandler.getValue()).post(new RemoveObserverTask(liveData, observer));
    }
}
