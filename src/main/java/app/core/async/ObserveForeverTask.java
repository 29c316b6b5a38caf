/*
 * Runnable posted by LiveDataSubscriber. It registers the observer held in the ObjectRef on the
 * LiveData with observeForever, which keeps that observer active regardless of any lifecycle until
 * removeObserver is called.
 */
package app.core.async;

import androidx.lifecycle.LiveData;

public final class ObserveForeverTask implements Runnable {
    public final LiveData liveData;
    public final kotlin.jvm.internal.Ref.ObjectRef observer;

    public ObserveForeverTask(LiveData liveData, kotlin.jvm.internal.Ref.ObjectRef observerRef) {
        this.liveData = liveData;
        this.observer = observerRef;
    }

    @Override
    public final void run() {
        LiveData liveData = this.liveData;
        kotlin.jvm.internal.Ref.ObjectRef observerRef = this.observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "$liveData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observerRef, "$observer");
        Object observer = observerRef.element;
        // observeForever throws IllegalStateException off the main thread, so this runs as a
        // posted task; a null element means no observer was stored, and Kotlin's
        // uninitialized-property exception is thrown.
        if (observer != null) {
            liveData.observeForever((androidx.lifecycle.Observer) observer);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
    }
}
