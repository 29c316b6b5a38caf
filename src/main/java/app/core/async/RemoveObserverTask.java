package app.core.async;

import androidx.lifecycle.LiveData;

public final class RemoveObserverTask implements Runnable {
    public final LiveData liveData;
    public final j.s.c.u observer;

    public RemoveObserverTask(LiveData liveData, j.s.c.u uVar) {
        this.liveData = liveData;
        this.observer = uVar;
    }

    /**
     * Posted to the main handler by RemoveObserverAction. Reads observer.b at run time and throws
     * if it was never set.
     */
    @Override
    public final void run() {
        LiveData liveData = this.liveData;
        j.s.c.u uVar = this.observer;
        j.s.c.j_2.e(liveData, "$liveData");
        j.s.c.j_2.e(uVar, "$observer");
        Object obj = uVar.b;
        if (obj != null) {
            liveData.i((b.o.q) obj);
        } else {
            j.s.c.j_2.l("observer");
            throw null;
        }
    }
}
