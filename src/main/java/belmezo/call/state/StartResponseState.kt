/*
 * Holds the nullable start response as a JVM field; every event uses the base defaults.
 */
package belmezo.call.state

import com.melvania.velrerex.bean.BelmeZoStartResponse
import app.pay.recharge.dialog.BelmeZoViewModel

class StartResponseState(@JvmField val startResponse: BelmeZoStartResponse?, viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {
}
