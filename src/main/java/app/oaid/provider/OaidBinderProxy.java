/*
 * Wraps a service binder and makes one blocking transaction that sends an interface token and up
 * to three strings, then reads back one string.
 */
package app.oaid.provider;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

/**
 * Binder 代理对象，用于注入 descriptor
 */
public class OaidBinderProxy implements IInterface {
    public IBinder mRemote;
    public String mDescriptor;

    public OaidBinderProxy(IBinder binder, String descriptor) {
        mRemote = binder;
        mDescriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public String queryIdentifier(String packageName, String signature, String idKey, int transactCode) {
        String id = "";
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // 按顺序写入接口描述符
            data.writeInterfaceToken(mDescriptor);

            // 按顺序写入调用者的包名
            if (!TextUtils.isEmpty(packageName)) {
                data.writeString(packageName);
            }
            // 按顺序写入调用者的签名
            if (!TextUtils.isEmpty(signature)) {
                data.writeString(signature);
            }
            // 按顺序写入需要获取的 id key
            if (!TextUtils.isEmpty(idKey)) {
                data.writeString(idKey);
            }
            // 通过 Binder 接口获取 OAID 信息
            mRemote.transact(transactCode, data, reply, 0);
            // 读取通讯错误信息
            reply.readException();
            // 读取返回的 id 信息
            id = reply.readString();
        } catch (Throwable e) {

        } finally {
            try {
                data.recycle();
                reply.recycle();
            } catch (Exception e) {

            }
        }
        // Stays empty when the call fails before the reply is read; a string read from the reply
        // may itself be null.
        return id;
    }
}
