/*
 * Generic callback that receives a result, an integer code and extra arguments.
 */
package app.call.error

interface ResultCallback<T> {
    fun onResult(result: T, code: Int, vararg args: Any?)
}
