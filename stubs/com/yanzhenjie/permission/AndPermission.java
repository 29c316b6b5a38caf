// Stand-in for AndPermission's entry point (com.yanzhenjie.permission.AndPermission): wraps a context as a
// request source.
package com.yanzhenjie.permission;

import android.content.Context;

import com.yanzhenjie.permission.source.Source;

public final class AndPermission {
    private AndPermission() {
    }

    public static Source getContextSource(Context context) {
        return new Source(context);
    }
}
