/*
 * Keeps one process-wide list of Integer observers, reached through InstanceHolder.INSTANCE, and
 * delivers a value to every observer in a given list.
 */
package app.live.room;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.support.Logger;

public class AutoHangUpNotifier {
    public List<Observer<Integer>> observers = new ArrayList<>(1);
    public int mode = 0;
    public int defaultMode = 1;

    public static class InstanceHolder {
        /**
         * The JVM creates this lazily on first access to InstanceHolder, giving one shared
         * notifier.
         */
        public static final AutoHangUpNotifier INSTANCE = new AutoHangUpNotifier();
    }

    public final <T> void notifyObservers(List<Observer<T>> observers, T t) {
        if ( observers == null || observers.isEmpty() ) return;
        // Iterating over a copy lets an observer register or unregister during onEvent without a
        // ConcurrentModificationException.
        List<Observer<T>> copies = new ArrayList<>(observers.size());
        copies.addAll(observers);
        Iterator iterator = copies.iterator();
        while (iterator.hasNext()) {
            Observer<T> observer = (Observer<T>) iterator.next();
            observer.onEvent(t);
        }
    }

    public void registerAutoHangUp(Observer<Integer> observer, boolean register) {
        String message = "observeAutoHangUpForLocalPhone->" + observer + "#" + register;
        Objects.requireNonNull(Logger.instance);
        if (observers == null || observer == null) {
            return;
        }
        // Duplicates are not checked, so registering twice means two notifications per value, and
        // each unregister removes one occurrence.
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

}
