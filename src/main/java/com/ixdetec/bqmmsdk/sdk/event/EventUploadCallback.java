/*
 * Finishes one upload started by EventReporter. On server code 0 it stores the time the upload
 * began as the last upload time, so the next upload waits a full interval. On a nonzero code or a
 * transport failure, it adds the same batch to the repository again so it can be sent later.
 */
package com.ixdetec.bqmmsdk.sdk.event;

import android.content.SharedPreferences;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.net.ApiListener;

import java.util.List;

public final class EventUploadCallback implements ApiListener<String> {
    public final SharedPreferences preferences;
    public final long lastUpdateTime;
    public final EmojiRepository eventSender;
    /**
     * The raw-typed batch that was read from the repository and is handed back on failure.
     */
    public final List events;

    public EventUploadCallback(SharedPreferences preferences, long lastUpdateTime, EmojiRepository eventSender, List events) {
        this.preferences = preferences;
        this.lastUpdateTime = lastUpdateTime;
        this.eventSender = eventSender;
        this.events = events;
    }

    @Override
    public void onResponse(ApiResult<String> result) {
        if(result.getCode().intValue() == 0) {
            KJLoger.debug("BQMMSDK onEventUpload success");
            // The time saved is the moment the upload started, not the moment the response
            // arrived.
            this.preferences.edit().putLong("event_update_last_time", this.lastUpdateTime).commit();
        } else {
            this.resendEvents();
            KJLoger.debug("BQMMSDK onEventUpload fail");
        }

    }

    @Override
    public void onFailure(Throwable error) {
        this.resendEvents();
        KJLoger.debug("BQMMSDK onEventUpload fail");
    }

    private void resendEvents() {
        this.eventSender.addEvents(this.events);
    }
}
