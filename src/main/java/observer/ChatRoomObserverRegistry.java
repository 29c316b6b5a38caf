/*
 * A single shared instance keeps its observers in a CopyOnWriteArrayList, so readers iterate a
 * snapshot while register() changes the list from any thread.
 */
package observer;

import com.netease.nimlib.sdk.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the observers of a chat room's auto-close state (an Integer: 0 closed,
 * 1 open again). register(observer, true) adds an observer once, register(observer, false)
 * removes it.
 */
public final class ChatRoomObserverRegistry {
    public static final ChatRoomObserverRegistry instance = new ChatRoomObserverRegistry();

    public final CopyOnWriteArrayList<Observer<Integer>> observers = new CopyOnWriteArrayList<>();

    public void register(Observer<Integer> observer, boolean on) {
        // A null observer is ignored for both adding and removing.
        if (observer == null) {
            return;
        }
        if (on) {
            // addIfAbsent compares with equals, so a second register(o, true) leaves one entry;
            // removing an absent observer does nothing.
            observers.addIfAbsent(observer);
        } else {
            observers.remove(observer);
        }
    }
}
