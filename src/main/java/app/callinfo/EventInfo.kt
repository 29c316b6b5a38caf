/*
 * Immutable record of one call event: whether the user triggered it, an event code (default 0) and
 * an optional message, printed by toString.
 */
package app.callinfo

import app.util.text.StringBuildHelper

class EventInfo(val isUserOp: Boolean, val event: Int = 0,
                val msg: String? = null) {
    override fun toString(): String {
        return StringBuildHelper.newBuilderWithString("EventInfo(isUserOp=").append(isUserOp).append(", event=").append(event).append(", msg=").append(msg).append(')').toString()
    }

}
