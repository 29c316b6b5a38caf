// Stand-in for ReactiveNetwork (com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork): emits the
// current connectivity on subscribe, then each change of state reported by ConnectivityManager's broadcast, until
// disposed.
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;

public final class ReactiveNetwork {
    private ReactiveNetwork() {}

    public static Observable<Connectivity> observeNetworkConnectivity(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.<Connectivity>create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(Connectivity.create(app));
                }
            };
            emitter.onNext(Connectivity.create(app));
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            emitter.setCancellable(() -> app.unregisterReceiver(receiver));
        }).distinctUntilChanged((a, b) -> a.state == b.state);
    }
}
