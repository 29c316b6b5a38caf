// Stand-in for the React Native host (com.facebook.react): checks that the caller runs on the Android main thread.
package com.facebook.react.bridge;

import android.os.Looper;

public class UiThreadUtil {
    private UiThreadUtil() {
    }

    public static void assertOnUiThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) throw new AssertionError("Expected to run on the UI thread");
    }
}
