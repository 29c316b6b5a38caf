/*
 * Same behaviour as ActiveCallState, including its constructor side effects.
 */
package belmezo.call.state

import app.pay.recharge.dialog.BelmeZoViewModel

class ConnectingState(viewModel: BelmeZoViewModel) : ActiveCallState(viewModel) {
}
