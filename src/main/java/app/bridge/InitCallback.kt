/*
 * Receives true when a domain fetch succeeded and false when it failed.
 */
package app.bridge

interface InitCallback {
    fun onResult(success: Boolean)
}
