/*
 * Cancellable that LiveDataSubscriber.subscribe sets on the emitter, built with the same LiveData
 * and observer holder that it passes to ObserveForeverTask. cancel() checks that both references
 * are non-null and throws if either one is null.
 */
package app.core.async;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataCanceller implements io.reactivex.functions.Cancellable {
    public final LiveData liveData;
    public final kotlin.jvm.internal.Ref.ObjectRef observer;

    public LiveDataCanceller(LiveData liveData, kotlin.jvm.internal.Ref.ObjectRef uVar) {
        this.liveData = liveData;
        this.observer = uVar;
    }

    @Override
    public final void cancel() {
        final LiveData liveData = this.liveData;
        final kotlin.jvm.internal.Ref.ObjectRef observer = this.observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "$liveData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "$observer");
        new AtomicBoolean();
    }
}
