/*
 * Callback contract with two events, done and cancel, for cancelling a call.
 */
package app.call.listener

/**
 * 取消通话
 */
public interface CallCancelListener {
    
    fun onDone()

    // 取消
    fun onCancel()
}
