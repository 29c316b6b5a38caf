// Stand-in for AndPermission's Rationale (com.yanzhenjie.permission.Rationale): shown before the user is sent
// to grant a permission; it answers through the executor.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale {
    void showRationale(Context context, Object data, RequestExecutor executor);
}
