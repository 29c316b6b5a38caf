/*
 * Stores a non-empty OAID in the shared DeviceIdentifier.oaid under the class lock; an empty or
 * null result is ignored, and lookup errors are dropped without logging.
 */
package app.security;

import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

/**
 * Receives the OAID the OAID library looks up when none was known yet, and keeps it as the
 * device's OAID; a failed lookup leaves the OAID empty.
 */
public final class OaidGetter implements IGetter {

    @Override
    public void onOAIDGetComplete(String result) {
        if (!TextUtils.isEmpty(result)) {
            synchronized (DeviceIdentifier.class) {
                DeviceIdentifier.oaid = result;
            }
        }
    }

    @Override
    public void onOAIDGetError(Exception error) {
    }
}
