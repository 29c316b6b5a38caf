/*
 * Keeps its own flag, set in onDestroy, so isDestroyedCompat also answers below API 17, where
 * Activity.isDestroyed is missing.
 */
package com.melvania.velrerex.biz.base;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM-style pages: an AppCompat activity that can tell whether it has been destroyed,
 * on every API level, so late callbacks can skip touching its views.
 */
public abstract class UI extends AppCompatActivity {
    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so the flag already reads true during the rest of teardown.
        destroyed = true;
        super.onDestroy();
    }

    public boolean isDestroyedCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return destroyed || super.isDestroyed();
        }
        return destroyed;
    }
}
