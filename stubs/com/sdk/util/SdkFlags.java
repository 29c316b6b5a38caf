// Stand-in for the one-key login SDK's build flags (com.sdk.util.SdkFlags): a release build, no debug output.
package com.sdk.util;

public final class SdkFlags {
    public static final boolean DEBUG = false;

    private SdkFlags() {}
}
