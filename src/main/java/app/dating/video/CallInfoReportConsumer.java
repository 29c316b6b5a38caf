/*
 * On each emission, sends a call message with the realtime id and call id of the BelmeZoData
 * captured at construction.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import im.message.MessageSender;
import io.reactivex.functions.Consumer;

public final class CallInfoReportConsumer implements Consumer {

    public final BelmeZoData data;

    public CallInfoReportConsumer(BelmeZoData data) {
        this.data = data;
    }

    @Override
    public final void accept(Object value) {
        BelmeZoData callData = this.data;
        // The emitted value must be a Long, or a ClassCastException is thrown.
        Long tick = (Long) value;
        boolean userReleased = BelmeZoActivity.sReleased;
        MessageSender.sendCallMessage(callData.getRt_id(), callData.getCallid());
    }
}
