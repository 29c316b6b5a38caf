// Stand-in for ReactiveNetwork's connectivity snapshot (com.github.pwittchen.reactivenetwork.library.rx2.
// Connectivity): the active network's state as ConnectivityManager reports it.
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {
    public final NetworkInfo.State state;

    private Connectivity(NetworkInfo.State state) {
        this.state = state;
    }

    /** DISCONNECTED when there is no active network. */
    static Connectivity create(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return new Connectivity(info == null ? NetworkInfo.State.DISCONNECTED : info.getState());
    }

    @Override
    public String toString() {
        return "Connectivity{state=" + state + "}";
    }
}
