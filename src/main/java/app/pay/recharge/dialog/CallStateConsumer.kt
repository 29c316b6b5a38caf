package app.pay.recharge.dialog

import app.dating.text.ChatDisplayInfo
import h.b.p.e_2

class CallStateConsumer(val presenter: BelmeZoViewModel) : e_2<ChatDisplayInfo> {

    /**
     * Forwards each emitted display info unchanged into stepData.
     */
    override fun accept(info: ChatDisplayInfo) {
        presenter.stepData.k(info)
    }
}
