/*
 * Keeps the match data. Construction calls onStartMatch and then onPause, and onReady cancels the
 * match task.
 */
package belmezo.call.state

import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.pay.recharge.dialog.BelmeZoViewModel

class DataReadyState(viewModel: BelmeZoViewModel, @JvmField val videoData: BelmeZoData?) : BaseCallStateListener(viewModel) {


    init {
        viewModel.onStartMatch()
        viewModel.onPause()
    }

    override fun onReady() {
        viewModel.cancelMatchTask()
    }
}
