package app.core.async;

import android.os.Handler;

import androidx.lifecycle.LiveData;

public final class RemoveObserverAction implements h.b.p.a_2 {
    public final LiveData liveData;
    public final j.s.c.u observer;

    public RemoveObserverAction(LiveData liveData, j.s.c.u observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    /**
     * Posts the removal to the main handler. The observer's b is read only when RemoveObserverTask
     * runs, not here.
     */
    @Override
    public final void run() {
        final LiveData liveData = this.liveData;
        final j.s.c.u observer = this.observer;
        j.s.c.j_2.e(liveData, "$liveData");
        j.s.c.j_2.e(observer, "$observer");
        ((Handler) LiveDataObservable.mainHandler.getValue()).post(new RemoveObserverTask(liveData, observer));
    }
}
