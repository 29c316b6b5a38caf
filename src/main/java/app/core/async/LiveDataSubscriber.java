/*
 * Bridges a LiveData into a Flowable. On each subscription it wraps the emitter in an
 * EmitterObserver and stores it in the shared ObjectRef. It then posts an ObserveForeverTask to
 * LiveDataObservable.mainHandler, so observeForever runs on that handler's thread.
 * RemoveObserverTask later reads the same ObjectRef to remove the observer.
 */
package app.core.async;

import android.os.Handler;

import androidx.lifecycle.LiveData;

public final class LiveDataSubscriber implements io.reactivex.FlowableOnSubscribe {
    public final kotlin.jvm.internal.Ref.ObjectRef observer;
    public final LiveData liveData;

    public LiveDataSubscriber(kotlin.jvm.internal.Ref.ObjectRef uVar, LiveData liveData) {
        this.observer = uVar;
        this.liveData = liveData;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        final kotlin.jvm.internal.Ref.ObjectRef observer = this.observer;
        final LiveData liveData = this.liveData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "$observer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "$liveData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Must be set before the post below, because ObserveForeverTask reads observer.element and
        // throws if it is still null; a second subscription overwrites it, so later removal sees
        // only the latest observer.
        observer.element = new EmitterObserver(emitter);
        ((Handler) LiveDataObservable.mainHandler.getValue()).post(new ObserveForeverTask(liveData, observer));
        LiveDataCanceller canceller = new LiveDataCanceller(liveData, observer);
        // The emitter disposes the canceller's CancellableDisposable when the subscription ends.
        emitter.setCancellable(canceller);
    }
}
