package app.oaid.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 该类将检查指定的内容提供器是否可用，并读取 OAID
 */
public class ContentProviderOaid implements OaidProvider {


    /**
     * content provider authority
     */
    public String mAuthority;
    /**
     * content path
     */
    public String mPath;
    /**
     * Static, so once checked, every instance and subclass returns whatever the most recent
     * loadProvider lookup by any of them stored.
     */
    public static boolean mSupported;
    /**
     * is checked
     */
    public boolean mUnregister = false;
    /**
     * A shared cache; a null or empty value makes the next getOaid run the query again.
     */
    public static String mOaid;

    public ContentProviderOaid(String authority, String path) {
        mAuthority = authority;
        mPath = path;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public String getOaid(Context context) {
        // try get from cache
        if (TextUtils.isEmpty(mOaid)) {
            Uri uri = null;
            Cursor cursor = null;
            try {
                // 解析内容 URI
                uri = Uri.parse("content://" + mAuthority + "/" + mPath);
                // 搜索内容提供器数据
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // Only the first row is read. Any exception from the query or the read goes to the
                // catch, which leaves the cache null so a later call retries.
                if (null != cursor) {
                    cursor.moveToFirst();
                    // 读取列数据
                    int columnIndex = cursor.getColumnIndex("value");
                    mOaid = cursor.getString(columnIndex);
                }
            } catch (Throwable e) {
                mOaid = null;
            } finally {
                // Closed in finally so the cursor is released on success and on failure alike.
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return mOaid;
    }

    @Override
    public boolean loadProvider(Context context) {
        if (mUnregister) {
            return mSupported;
        }
        // A null context answers false without marking this instance checked, so a later call that
        // has a context still runs the lookup.
        if (null == context) {
            return false;
        }
        try {
            // 获取包管理器
            PackageManager packageManager = context.getPackageManager();
            // 根据 authority 获取内容提供器信息
            mSupported = packageManager != null && packageManager.resolveContentProvider(mAuthority, 0) != null;
        } catch (Throwable e) {
            mSupported = false;
        }
        // Set even when the lookup threw, so this instance does not retry a failed check.
        mUnregister = true;
        return mSupported;
    }
}
