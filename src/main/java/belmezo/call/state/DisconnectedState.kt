/*
 * Construction marks the AvChatManager singleton inactive; all events use the base defaults.
 */
package belmezo.call.state

import app.avchat.ui.AvChatManager
import app.pay.recharge.dialog.BelmeZoViewModel

class DisconnectedState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

    init {
        AvChatManager.getInstance().setActive(false)
    }
}
