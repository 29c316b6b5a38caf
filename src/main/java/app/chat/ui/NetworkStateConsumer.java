/*
 * Reacts to ReactiveNetwork connectivity events for the chat fragment. Each event whose state is
 * CONNECTED makes the fragment reload the chat room info for its current targetAccount; every
 * other state is ignored.
 */
package app.chat.ui;

import android.net.NetworkInfo;

public final class NetworkStateConsumer implements io.reactivex.functions.Consumer {
    public final EasyChatMessageFragment fragment;

    @Override
    public final void accept(Object event) {
        EasyChatMessageFragment fragment = this.fragment;
        // The raw Consumer receives Object, so each event is cast, and anything other than a
        // Connectivity throws ClassCastException.
        com.github.pwittchen.reactivenetwork.library.rx2.Connectivity connectivity = (com.github.pwittchen.reactivenetwork.library.rx2.Connectivity) event;
        NetworkInfo.State state = connectivity.state;
        NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
        if (state == connected) {
            // Read at event time, so a reconnect reloads whichever account the fragment holds
            // then.
            String account = fragment.targetAccount;
            fragment.loadChatRoomInfo(account);
        }
    }

    public NetworkStateConsumer(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }
}
