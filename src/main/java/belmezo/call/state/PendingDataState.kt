/*
 * Adds no handlers, so every event uses the base defaults.
 */
package belmezo.call.state

import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.pay.recharge.dialog.BelmeZoViewModel

class PendingDataState(videoData: BelmeZoData, viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

}
