/*
 * The contract each identifier source meets; OaidManager calls loadProvider, then isSupported,
 * then getOaid.
 */
package app.oaid.provider;

import android.content.Context;

public interface OaidProvider {
    boolean isSupported(Context context);

    String getOaid(Context context);

    boolean loadProvider(Context context);
}
