/*
 * Builds the sdk.conf path, adding a separator only when missing: "/data/x" and "/data/x/" both
 * give "/data/x/sdk.conf".
 */
package com.sdk.engine.conf.store;

import java.io.File;

public final class ConfPaths {

	public static String resolveConfPath(final String dir) {
        final String sep = File.separator;
        return dir.endsWith(sep)
                ? dir + "sdk.conf"
                : dir + sep + "sdk.conf";
    }

}
