/*
 * Construction zeros elapsedSeconds and calls onPause, and onReady cancels the match task. The
 * start response passed in is not kept.
 */
package belmezo.call.state

import com.melvania.velrerex.bean.BelmeZoStartResponse
import app.pay.recharge.dialog.BelmeZoViewModel

class StartingState(belmeZoStartResponse: BelmeZoStartResponse, viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

    init {
        viewModel.elapsedSeconds.setValue(0L)
        viewModel.onPause()
    }

    override fun onReady() {
        viewModel.cancelMatchTask()
    }
}
