/*
 * Receives a call event code together with any number of nullable arguments.
 */
package app.jaltedor

interface CallEventListener {
    fun onEvent2(code: Int, vararg  args: Any?)
}
