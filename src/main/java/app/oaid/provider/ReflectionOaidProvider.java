package app.oaid.provider;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Calls getOAID(Context) on a new instance of a class found by name. loadProvider must succeed
 * first, or mProviderClass is null and getOaid returns null.
 */
public class ReflectionOaidProvider implements OaidProvider {

    /**
     * provider class
     */
    public Class mProviderClass = null;
    /**
     * oaid
     */
    public String mOaid;

    @Override
    public boolean isSupported(Context context) {
        // Always true; availability is decided by loadProvider.
        return true;
    }

    @Override
    public String getOaid(Context context) {
        // try get from cache
        if (TextUtils.isEmpty(mOaid)) {
            try {
                // 反射创建实例
                Object providerInstance = mProviderClass.newInstance();
                // 反射获取 id 获取方法
                Method getOaidMethod = mProviderClass.getMethod("getOAID", Context.class);
                // 反射调用 id 获取方法获得 id 值
                Object oaid = getOaidMethod.invoke(providerInstance, context);
                // A null result stays null, so it is not cached as the text "null".
                mOaid = oaid == null ? null : String.valueOf(oaid);
            } catch (Throwable e) {
                mOaid = null;
            }
        }
        return mOaid;
    }

    @Override
    public boolean loadProvider(Context context) {
        try {
            mProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
