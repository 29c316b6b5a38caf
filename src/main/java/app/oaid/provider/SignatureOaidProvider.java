/*
 * Gets the identifier from a service by binding to it and making a binder call that carries this
 * app's package name and signature hash. loadProvider checks that the target package is installed
 * with a version code of at least one. isSupported binds the service, waits for the connection and
 * wraps the binder in an OaidBinderProxy. getOaid sends transaction code 1 with the key "OUID" and
 * unbinds once the answer is non-empty. The latch, the cached identifier and the check flags are
 * static, so all instances share them.
 */
package app.oaid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

/**
 * 该类将检查指定的服务是否可用，绑定并读取 OAID
 */
public class SignatureOaidProvider implements OaidProvider {


    /**
     * target service package
     */
    public String mTargetPackage;
    /**
     * target service class
     */
    public String mTargetClass;
    /**
     * target service action
     */
    public String mTargetAction;
    /**
     * binder interface descriptor
     */
    public String mTargetExtra;
    /**
     * signature hash of this app
     */
    public String mSignatureHash;
    /**
     * service connection
     */
    public OaidServiceConnection mServiceConnection;
    /**
     * count down latch
     */
    public static final CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * cached oaid
     */
    public static String mOaid;
    /**
     * is checked
     */
    public static boolean mChecked;
    /**
     * Shared with mChecked; below API 28, the first recorded check fixes the answer for every
     * instance.
     */
    public static boolean mSupported;
    /**
     * 本应用的包名
     */
    public String mAppPackage;

    public SignatureOaidProvider(String targetPackage, String targetClass, String targetAction, String targetExtra) {
        mTargetPackage = targetPackage;
        mTargetClass = targetClass;
        mTargetAction = targetAction;
        mTargetExtra = targetExtra;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null || TextUtils.isEmpty(mTargetPackage)) {
            return false;
        }
        boolean result = false;
        if (mServiceConnection == null) {
            // The connection uses the static latch, whose count is one, so only the first bind
            // ever waits; after the countdown, later awaits return at once.
            mServiceConnection = new OaidServiceConnection(mTargetExtra, mLatch);
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(mTargetClass)) {
            intent.setPackage(mTargetPackage);
        } else {
            intent.setComponent(new ComponentName(mTargetPackage, mTargetClass));
        }
        if (!TextUtils.isEmpty(mTargetAction)) {
            intent.setAction(mTargetAction);
        }
        OaidServiceConnection connection = mServiceConnection;
        // A proxy from an earlier bind is reused, which skips both the bind and the wait.
        if (connection.mProxy != null) {
            return true;
        }
        try {
            result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!result) {
                return false;
            }
            // Waits with no timeout for onServiceConnected, which Android delivers on the main
            // thread, so this method must be called from another thread.
            connection.mConnectLatch.await();
            // 取得服务返回的 binder
            IBinder binder = connection.mBinder;
            // 读取接口描述符
            String descriptor = connection.mDescriptor;
            OaidBinderProxy proxy = null;
            if (binder != null) {
                // try query local interface
                IInterface iface = binder.queryLocalInterface(descriptor);
                // A local interface of this type exists only when the service runs in this
                // process; otherwise the remote binder is wrapped.
                if ((iface != null) && (iface instanceof OaidBinderProxy)) {
                    proxy = (OaidBinderProxy) iface;
                } else {
                    proxy = new OaidBinderProxy(binder, descriptor);
                }
            }
            connection.mProxy = proxy;
        } catch (Throwable e) {

        }
        // Reports the result of the bind, not whether a proxy was made; getOaid checks for the
        // proxy itself.
        return result;
    }

    /**
     * Queries only when nothing is cached and a proxy exists; otherwise it returns the cached
     * value, which may be null.
     */
    @Override
    public String getOaid(Context context) {
        // try get from cache
        if (TextUtils.isEmpty(mOaid) && (mServiceConnection != null)
                && (mServiceConnection.mProxy != null)) {
            OaidBinderProxy proxy = mServiceConnection.mProxy;
            try {
                if (TextUtils.isEmpty(mAppPackage)) {
                    mAppPackage = context.getPackageName();
                }
                // If the signature lookup failed, the hash is null and is left out of the parcel,
                // so the key moves into its slot.
                mOaid = proxy.queryIdentifier(mAppPackage,
                        getSignatureHash(context), "OUID", 1);
                if (!TextUtils.isEmpty(mOaid)) {
                    // The binding is released only after a non-empty answer, which is then served
                    // from the static cache.
                    context.unbindService(mServiceConnection);
                }
            } catch (Throwable e) {

            }
        }
        return mOaid;
    }

    /**
     * 获取本应用签名的 SHA1 hash 值
     */
    public String getSignatureHash(Context context) {
        // Hashes only the first signature, with SHA-1; on failure the field stays null and the
        // next call tries again.
        if (TextUtils.isEmpty(mSignatureHash)) {
            try {
                // 获取包名
                if (TextUtils.isEmpty(mAppPackage)) {
                    mAppPackage = context.getPackageName();
                }
                String packageName = mAppPackage;
                // 获取包信息
                PackageManager packageManager = context.getPackageManager();
                int flags = PackageManager.GET_SIGNATURES;
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
                // 获取签名值
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    Signature signature = signatures[0];
                    byte[] sha1 = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
                    StringBuilder strBuilder = new StringBuilder();
                    for (byte temp : sha1) {
                        // Adding 0x100 forces three hex digits and the substring keeps the last
                        // two. For example, byte 0x0A gives "10a" and then "0a", and byte -1 gives
                        // "1ff" and then "ff".
                        strBuilder.append(Integer.toHexString(0x0100 + (temp & 0x00FF)).substring(1, 3));
                    }
                    mSignatureHash = strBuilder.toString();
                }
            } catch (Throwable e) {

            }
        }
        return mSignatureHash;
    }

    @Override
    public boolean loadProvider(Context context) {
        if (mChecked) {
            return mSupported;
        }
        // A null context or an empty target package is recorded as unsupported.
        if (context == null || TextUtils.isEmpty(mTargetPackage)) {
            mSupported = false;
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(mTargetPackage, 0);
                // From API 28 on, the answer is returned directly without setting mChecked or
                // mSupported, so each call asks the package manager again.
                if (Build.VERSION.SDK_INT >= 28) {
                    long versionCode = null == info ? 0 : info.getLongVersionCode();
                    return versionCode >= 1;
                } else {
                    int versionCode = null == info ? 0 : info.versionCode;
                    mSupported = versionCode >= 1;
                }
            } catch (Throwable e) {
                // A package that is not installed throws NameNotFoundException, and the answer is
                // false without being recorded.
                return false;
            }
        }
        mChecked = true;
        return mSupported;
    }
}
