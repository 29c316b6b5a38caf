/*
 * A MutableLiveData whose getValue and setValue both lock on this instance, so a read and a write
 * of the value never run at the same time.
 */
package app.dating.ui2;

public class SynchronizedLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    @Override
    public synchronized T getValue() {
        return super.getValue();
    }

    @Override
    public synchronized void setValue(T t) {
        super.setValue(t);
    }

    public SynchronizedLiveData(T t) {
        super(t);
    }

    public SynchronizedLiveData() {
    }
}
