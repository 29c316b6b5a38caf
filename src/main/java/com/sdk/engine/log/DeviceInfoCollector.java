/*
 * Fills a status record from an AidProvider module. It adds a flag when a permission is missing on
 * newer Android, stores the upper-cased aid value, and copies the secondary and primary values of
 * the shared config value. Any module that is not an AidProvider leaves the record unchanged.
 */
package com.sdk.engine.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.aid3.ConfigValue;
import com.sdk.engine.appinfo.KeyValueStore;
import com.sdk.engine.core.Module;
import com.sdk.engine.log.status.StatusCollector;
import com.sdk.engine.log2.StringDecoder;

import java.util.Locale;

public class DeviceInfoCollector extends StatusCollector {
    private static final String permission = StringDecoder.decode("616e64726f69642e7065726d697373696f6e2e51554552595f414c899c38d3d3d576bd1aab");
    public DeviceInfoCollector() {
    }

    @Override
    public final void collect(Module module) {
        if (!(module instanceof AidProvider)) {
            return;
        }

        AidProvider provider = (AidProvider)module;
        Context context = module.getContext();
        String packageName = context.getPackageName();
        int sdkInt = Build.VERSION.SDK_INT;
        // Set on API 30+ when the permission is not granted.
        boolean notGranted = true;
        // On API 30 and up, the decoded permission must be granted to this package. A
        // checkPermission result of 0 is PackageManager.PERMISSION_GRANTED. An empty permission
        // name or package name keeps the flag. Below API 30 nothing is checked and the flag is
        // never added.
        if (sdkInt >= 30) {
            String requiredPermission = permission;
            if (!TextUtils.isEmpty(requiredPermission) && !TextUtils.isEmpty(packageName)
                    && context.getPackageManager().checkPermission(requiredPermission, packageName) == 0) {
                notGranted = false;
            }
        } else {
            notGranted = false;
        }

        if(notGranted) {
            this.appendFlag("NQAP");
        }

        String vCode = provider.getAidValue();
        // Locale.US makes the upper-casing independent of the device locale. A null aid value
        // throws here.
        String vCodeSuf = vCode.toUpperCase(Locale.US);
        this.setAidValue(vCodeSuf);
        ConfigValue configValue = KeyValueStore.getConfigValue();
        this.setSecondaryField(configValue.getSecondaryValue());
        this.setPrimaryField(configValue.getPrimaryValue());
    }
}
