/*
 * On click, posts event 2016 and then sends a "deny" custom message with the data's uid and
 * timestamp.
 */
package app.dating.ui;

import android.view.View;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.core.async.EventBus;
import im.message.MessageSender;

public final class DenyDatingClickListener implements View.OnClickListener {
    public DenyDatingClickListener(BelmeZoData belmeZoData) {
        this.data = belmeZoData;
    }

    @Override
    final public void onClick(View view) {
        BelmeZoData belmeZoData = this.data;
        EventBus.post(2016, new Object());
        // When the shared hasCanceled flag is set, only the event goes out and no deny message is
        // sent.
        if (BaseActivity.hasCanceled) {
            return;
        }
        MessageSender.sendCustomMessage("deny", belmeZoData.getUid(), belmeZoData.getTimestamp());
    }


    public final BelmeZoData data;
}
