/*
 * Base class for call-event callbacks. Every method is an empty open function, so subclasses
 * override only the events they need. Each notifier in this package calls exactly one of these
 * methods.
 */
package app.live.push

abstract class PushListener {
    open fun onStart() {
    }

    open fun onStateChanged(first: Boolean, second: Boolean) {
    }

    open fun onError(errorCode: Int, msg: String, vararg params: Any?) {
    }

    open fun onWarning(warningCode: Int, vararg params: Any?) {
    }

    open fun onPause() {
    }

    open fun onResume() {
    }

    open fun onStop() {
    }

    open fun onUserLeft(userId: String) {
    }

    open fun onUserVideoChanged(userId: String, enabled: Boolean) {
    }

    open fun onMuteChanged(muted: Boolean) {
    }

    open fun onUserJoined(userId: String) {
    }

    open fun onVolumeChanged(volume: Int) {
    }
}
