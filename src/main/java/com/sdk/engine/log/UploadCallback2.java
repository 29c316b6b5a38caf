/*
 * Handles the answer for one upload attempt. A ServerStatus whose getDeviceId is "00000" counts as
 * success and removes the sent items from the store. Every answer resets the uploader's counter to
 * idle. A failure schedules another attempt while retry is at most 1.
 */
package com.sdk.engine.log;

import com.sdk.engine.appinfo.KeyValueStore;
import com.sdk.engine.af.status.ServerStatus;
import com.sdk.engine.log.status.ConfResult;

import java.util.List;

public final class UploadCallback2 implements ConfigListener {

    public final LogUploader outer;
    public final List list;
    public final int retry;


    public UploadCallback2(LogUploader outer, List list, int retry) {
        this.outer = outer;
        this.list = list;
        this.retry = retry;

    }

    @Override
    public final void onConfResult(ConfResult status) {
        boolean success = false;

        if (status instanceof ServerStatus) {

            // The finally block resets the counter even if removeAll throws. With retry 1 a
            // failure schedules retry 2, and a failure at retry 2 ends the attempts.
            try {
                if ("00000".equals(((ServerStatus) status).getDeviceId())) {
                    success = true;
                    KeyValueStore.removeAll(list);
                    success = true;
                }
            } finally {
                LogUploader.getRetryCounter().set(2);
                if (retry <= 1 && !success) {
                    LogUploader.scheduleUpload(outer, retry + 1, list);
                }

            }

        } else {

            // Any answer that is not a ServerStatus counts as failure. This includes the null that
            // LogManager.enqueue passes when logging is not initialised.
            LogUploader.getRetryCounter().set(2);
            if (retry <= 1) {
                LogUploader.scheduleUpload(outer, retry + 1, list);
            }

        }
    }


}
