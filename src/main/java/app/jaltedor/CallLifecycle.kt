/*
 * Start and stop contract, which CallNetworkController uses to begin and end network monitoring.
 */
package app.jaltedor

interface CallLifecycle {
    fun start()

    fun stop()
}
