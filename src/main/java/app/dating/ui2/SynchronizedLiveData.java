package app.dating.ui2;

/**
 * Locks get and set on the instance so ticks and readers see consistent values; a read followed by
 * a write is still two separate steps.
 */
public class SynchronizedLiveData<T> extends b.o.p<T> {
    @Override
    public synchronized T d() {
        return super.d();
    }

    @Override
    public synchronized void k(T t) {
        super.k(t);
    }

    public SynchronizedLiveData(T t) {
        super(t);
    }

    public SynchronizedLiveData() {
    }
}
