/*
 * Rx consumer that ignores its item and sends a call message with the rt_id of the data captured
 * at construction to the activity's chatId.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import im.message.MessageSender;

public final class RtIdReportConsumer implements io.reactivex.functions.Consumer {
    public final RealTimeStartCallback callback;
    public final BelmeZoData data;

    @Override
    public final void accept(Object it) {
        RealTimeStartCallback callback = this.callback;
        BelmeZoData data = this.data;
        MessageSender.sendCallMessage(data.getRt_id(), callback.activity.chatId);
    }

    public RtIdReportConsumer(RealTimeStartCallback callback, BelmeZoData data) {
        this.callback = callback;
        this.data = data;
    }
}
