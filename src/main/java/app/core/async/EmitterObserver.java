/*
 * LiveData observer that passes each changed value to the wrapped RxJava FlowableEmitter through
 * onNext; LiveDataSubscriber creates it and registers it through the main handler.
 */
package app.core.async;

public final class EmitterObserver implements androidx.lifecycle.Observer {
    public final io.reactivex.FlowableEmitter emitter;

    public EmitterObserver(io.reactivex.FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onChanged(Object t) {
        io.reactivex.Emitter aVar = emitter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aVar, "$emitter");
        aVar.onNext(t);
    }
}
