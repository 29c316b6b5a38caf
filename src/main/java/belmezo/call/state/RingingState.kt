/*
 * Same behaviour as ActiveCallState, including its constructor side effects.
 */
package belmezo.call.state

import app.pay.recharge.dialog.BelmeZoViewModel

class RingingState(viewModel: BelmeZoViewModel) : ActiveCallState(viewModel) {
}
