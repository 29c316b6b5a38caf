package app.core.async;

import android.os.Handler;

import androidx.lifecycle.LiveData;

/**
 * For each subscription, starts observing liveData on the main handler and attaches a
 * LiveDataCanceller to the emitter.
 */
public final class LiveDataSubscriber implements h.b.d_2 {
    public final j.s.c.u observer;
    public final LiveData liveData;

    public LiveDataSubscriber(j.s.c.u uVar, LiveData liveData) {
        this.observer = uVar;
        this.liveData = liveData;
    }

    @Override
    public final void a(h.b.c_2 emitter) {
        final j.s.c.u observer = this.observer;
        final LiveData liveData = this.liveData;
        j.s.c.j_2.e(observer, "$observer");
        j.s.c.j_2.e(liveData, "$liveData");
        j.s.c.j_2.e(emitter, "emitter");
        // Must be set before posting. ObserveForeverTask reads b when it runs and throws if b is
        // null.
        observer.b = new EmitterObserver(emitter);
        ((Handler) LiveDataObservable.mainHandler.getValue()).post(new ObserveForeverTask(liveData, observer));
        LiveDataCanceller canceller = new LiveDataCanceller(liveData, observer);
        h.b.q.e.a.d_2.a_2 createEmitter = (h.b.q.e.a.d_2.a_2) emitter;
        h.b.q.a.a_2 disposable = new h.b.q.a.a_2(canceller);
        h.b.q.a.c_2.d(createEmitter.c, disposable);
    }
}
