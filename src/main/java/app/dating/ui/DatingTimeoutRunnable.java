/*
 * Posts event 2016 and, when sendTimeout was set at construction, then sends a "timeout" custom
 * message with the stored data's uid and timestamp; the event always goes out first.
 */
package app.dating.ui;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.core.async.EventBus;
import im.message.MessageSender;

public final class DatingTimeoutRunnable implements Runnable {
    public DatingTimeoutRunnable(boolean sendTimeout, BelmeZoData belmeZoData) {
        this.sendTimeout = sendTimeout;
        this.data = belmeZoData;
    }

    @Override
    final public void run() {
        boolean sendTimeout = this.sendTimeout;
        BelmeZoData belmeZoData = this.data;
        EventBus.post(2016, new Object());
        if (sendTimeout) {
            MessageSender.sendCustomMessage("timeout", belmeZoData.getUid(), belmeZoData.getTimestamp());
        }
    }


    public final boolean sendTimeout;
    public final BelmeZoData data;
}
