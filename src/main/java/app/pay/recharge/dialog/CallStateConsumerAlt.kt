/*
 * RxJava consumer that writes every ChatDisplayInfo it accepts straight into the view model's
 * stepData.
 */
package app.pay.recharge.dialog

import app.dating.text.ChatDisplayInfo
import io.reactivex.functions.Consumer

class CallStateConsumerAlt(val presenter: BelmeZoViewModel) : Consumer<ChatDisplayInfo> {

    override fun accept(info: ChatDisplayInfo) {
        presenter.stepData.setValue(info)
    }
}
