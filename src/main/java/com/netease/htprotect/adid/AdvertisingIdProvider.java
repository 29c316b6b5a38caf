/*
 * Reads the device advertising ID by binding to the Google Play Services advertising-ID service
 * and making raw binder calls. fetchAdvertisingId calls queryAdvertisingInfo, which refuses to run
 * on the main thread, checks that the Play Store package exists, and binds. It then waits for
 * AdIdServiceConnection to hand over the binder through a one-slot queue. AdIdService runs the two
 * transactions, their results are wrapped in AdIdInfo, and the service is unbound. Any failure, or
 * limited ad tracking, gives null.
 */
package com.netease.htprotect.adid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdProvider {
    /**
     * Returns the ID only when limit-ad-tracking is reported off. Every exception, including the
     * main-thread check and a bind timeout, becomes null. The binder wait is fixed at 2000 ms.
     */
    public static String fetchAdvertisingId(final Context context, long lTimeOutMillis) {
        try {
            final AdIdInfo oInfo = queryAdvertisingInfo(context, 2000l);
            if (!AdIdInfo.extractLimitFlag(oInfo)) {
                return AdIdInfo.extractAdId(oInfo);
            }
        } catch (Exception e) {
        }

        return null;
    }

    private static AdIdInfo queryAdvertisingInfo(final Context context, long lTimeOutMills) throws Exception {
        // Service-connection callbacks arrive on the main thread, so blocking it in pollBinder
        // would stop the binder from ever arriving before the timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Google Play Services info can't be accessed from the main thread");
        }

        try {
            // getPackageInfo throws when the store package is not installed, and that exception is
            // passed up so the caller returns null.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {

            throw e;
        }

        final AdIdServiceConnection oConnection = new AdIdServiceConnection(lTimeOutMills);
        final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        if (!context.bindService(intent, oConnection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play connection failed");
        } else {
            try {
                // pollBinder returns null on timeout. The null binder then makes the first
                // transaction throw, which also ends in null.
                final AdIdService oIdService = new AdIdService(oConnection.pollBinder());
                return new AdIdInfo(oIdService.getAdvertisingId(), oIdService.isLimitAdTrackingEnabled(true));
            } catch (Exception e) {
                throw e;
            } finally {
                // Unbinding in finally releases the connection whether the transactions succeed or
                // throw.
                context.unbindService(oConnection);
            }
        }
    }

    /**
     * Minimal hand-written proxy: each call writes the interface token, runs one transaction and
     * reads one reply value.
     */
    public static final class AdIdService implements IInterface {
        private final IBinder binder;

        public AdIdService(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getAdvertisingId() throws RemoteException {
            final Parcel oData = Parcel.obtain();
            final Parcel oReply = Parcel.obtain();

            String result;
            try {
                oData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // readException rethrows any remote error before the reply is read as a string.
                this.binder.transact(1, oData, oReply, 0);
                oReply.readException();
                result = oReply.readString();
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when the
                // transaction throws.
                oReply.recycle();
                oData.recycle();
            }

            return result;
        }

        public final boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
            final Parcel oData = Parcel.obtain();
            final Parcel oReply = Parcel.obtain();

            boolean result;
            try {
                oData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The flag argument is ignored; 1 is always sent
                oData.writeInt(1);
                this.binder.transact(2, oData, oReply, 0);
                oReply.readException();
                // Any non-zero reply int is treated as true.
                result = 0 != oReply.readInt();
            } finally {
                oReply.recycle();
                oData.recycle();
            }

            return result;
        }
    }

    public static final class AdIdServiceConnection implements ServiceConnection {
        /**
         * Guards single use: a second pollBinder on the same connection throws
         * IllegalStateException.
         */
        private boolean bound = false;

        /**
         * A one-slot queue passes the binder from the main-thread connect callback to the worker
         * thread waiting in pollBinder.
         */
        private final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

        private long timeoutMillis = 0;

        public AdIdServiceConnection(long lTimeOutMills) {
            timeoutMillis = lTimeOutMills;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }

        public final IBinder pollBinder() throws InterruptedException {
            if (this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                // Waits at most timeoutMillis; it returns null if no binder was queued in that
                // time.
                return (IBinder) this.binderQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Value holder for the ID and the limit flag, read by the caller through the static extract
     * methods.
     */
    public static class AdIdInfo {
        private String adId;
        private boolean limitAdTracking;

        private static boolean initialized = false;
        private static String PACKAGE_NAME = "com.netease.htprotect";
        private static String BUILD_TYPE = "release";
        private static String REGION = "hostCn";
        private static String VERSION = "5.3.6";

        public AdIdInfo() {
        }

        public AdIdInfo(String adId, boolean lat) {
            this.adId = adId;
            this.limitAdTracking = lat;
        }

        private String getAdId() {
            return this.adId;
        }

        public static String extractAdId(AdIdInfo info) {
            return info.adId;
        }

        public static boolean extractLimitFlag(AdIdInfo info) {
            return info.limitAdTracking;
        }

        private boolean isLimitAdTracking() {
            return this.limitAdTracking;
        }
    }
}
