/*
 * Loads a native library by name: first as given, then as libName_<abi> for each ABI the device
 * reports, in order, and last as libName_armeabi-v7a. The first load that succeeds ends the
 * search, and only a failure of that last step surfaces as an UnsatisfiedLinkError.
 */
package com.netease.share.media.internal.nativeloader;

import android.os.Build;

public class NativeLibLoader {
    /**
     * Loads the native library, falling back to ABI-suffixed variants and finally to the armeabi-v7a build.
     */
    public static void loadLibrary(String libName) throws UnsatisfiedLinkError {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            boolean success = false;

            // When SUPPORTED_ABIS is null, Build.CPU_ABI is used as a one-element list.
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            if (supportedAbis == null) {
                supportedAbis = new String[] {Build.CPU_ABI};
            }

            for (String abi : supportedAbis) {
                try {
                    System.loadLibrary(libName + "_" + abi);
                    success = true;
                } catch (UnsatisfiedLinkError e2) {
                    e2.printStackTrace();
                }

                if (success) {
                    break;
                }
            }

            if (!success) {
                try {
                    System.loadLibrary(libName + "_armeabi-v7a");
                } catch (UnsatisfiedLinkError ex) {
                    throw new UnsatisfiedLinkError("Can not load " + libName + " library. \n");
                }
            }
        }
    }
}
