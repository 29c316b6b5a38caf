/*
 * Stores the bound service's binder and releases the thread waiting on the latch;
 * SignatureOaidProvider fills in the proxy afterwards.
 */
package app.oaid.provider;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

public class OaidServiceConnection implements ServiceConnection {

    public CountDownLatch mConnectLatch;
    public OaidBinderProxy mProxy;
    public IBinder mBinder;
    /**
     * descriptor
     */
    public String mDescriptor;

    public OaidServiceConnection(String descriptor, CountDownLatch latch) {
        mDescriptor = descriptor;
        mConnectLatch = latch;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            mBinder = service;
            mConnectLatch.countDown();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the proxy makes the next isSupported call bind again instead of reusing it.
        mProxy = null;
        mBinder = null;
    }
}
