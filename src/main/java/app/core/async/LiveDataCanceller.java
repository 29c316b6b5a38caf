package app.core.async;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Created in LiveDataSubscriber with the same liveData and observer pair, then attached to that
 * subscription's emitter.
 */
public final class LiveDataCanceller implements h.b.p.d_2 {
    public final LiveData liveData;
    public final j.s.c.u observer;

    public LiveDataCanceller(LiveData liveData, j.s.c.u uVar) {
        this.liveData = liveData;
        this.observer = uVar;
    }

    @Override
    public final void cancel() {
        final LiveData liveData = this.liveData;
        final j.s.c.u observer = this.observer;
        j.s.c.j_2.e(liveData, "$liveData");
        j.s.c.j_2.e(observer, "$observer");
        new AtomicBoolean();
    }
}
