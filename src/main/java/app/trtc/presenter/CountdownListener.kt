/*
 * Callbacks that a warning countdown uses to show its tip text and to report that time ran out.
 */
package app.trtc.presenter

interface CountdownListener {
    fun onTimeout()
    fun showTips(tips: String)
}
