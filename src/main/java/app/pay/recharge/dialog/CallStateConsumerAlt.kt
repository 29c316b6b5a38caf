package app.pay.recharge.dialog

import app.dating.text.ChatDisplayInfo
import h.b.p.e_2

class CallStateConsumerAlt(val presenter: BelmeZoViewModel) : e_2<ChatDisplayInfo> {

    /**
     * Same forwarding as CallStateConsumer: every info goes to stepData.
     */
    override fun accept(info: ChatDisplayInfo) {
        presenter.stepData.k(info)
    }
}
