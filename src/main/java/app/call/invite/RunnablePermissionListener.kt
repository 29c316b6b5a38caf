/*
 * Runs its wrapped Runnable when the permission callback reports success.
 */
package app.call.invite

import app.ui.permission.PermissionCallback

/** 通用权限回调（onSuccess 执行一个 Runnable） */
class RunnablePermissionListener(val runnable: Runnable) : PermissionCallback() {
    override fun onSuccess() {
        runnable.run()
    }
}
