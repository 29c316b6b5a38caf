/*
 * RxJava consumer that sets each received ChatDisplayInfo as the view model's stepData value.
 */
package app.pay.recharge.dialog

import app.dating.text.ChatDisplayInfo
import io.reactivex.functions.Consumer

class CallStateConsumer(val presenter: BelmeZoViewModel) : Consumer<ChatDisplayInfo> {

    override fun accept(info: ChatDisplayInfo) {
        presenter.stepData.setValue(info)
    }
}
