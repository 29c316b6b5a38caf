/*
 * Decides whether the packaged sdk.conf should be extracted by comparing its version from
 * version.conf with the installed one. The installed version comes from out's "conf" entry, or
 * from the module handler's "conf.version" when out has no entries. When both are present and
 * compareVersions(packaged, installed) is 0 or less, it adds sdk_conf/sdk.conf to the skip list
 * and returns false. Otherwise, including when either version is missing, it returns true.
 */
package com.sdk.engine.init;

import android.text.TextUtils;

import com.sdk.engine.core.Module;
import com.sdk.engine.conf.crypto.ConfHolder;
import com.sdk.engine.log2.VersionUtils;

import java.util.List;
import java.util.Map;

public final class SdkConfVersionChecker extends AbstractConfigChecker {
    public SdkConfVersionChecker() {
    }

    @Override
    public final boolean handle(Module module, Map<String, String> configVersions, ConfHolder out, List<String> filterFiles) {
        Map<String, String> entries = out.getEntries();
        String ver_apk = configVersions.get("sdk.conf");
        if (!TextUtils.isEmpty(ver_apk)) {
            String ver_cur;
            if (entries == null || entries.isEmpty()) {
                ver_cur = (String) module.getHandler().get("conf.version");
            } else {
                ver_cur = entries.get("conf");
            }
            if (!TextUtils.isEmpty(ver_cur)) {
                if (VersionUtils.compareVersions(ver_apk, ver_cur) <= 0) {
                    filterFiles.add("sdk_conf/sdk.conf");
                    return false;
                }
            }
        }
        return true;
    }
}
