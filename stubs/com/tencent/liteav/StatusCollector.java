// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatusCollector, gathers a stream's current status
// values (bitrates, fps, queue sizes) from TXCStatus into a bundle.
package com.tencent.liteav;

import android.os.Bundle;

import com.tencent.liteav.basic.module.TXCStatus;

public class StatusCollector {
    private static final int[] KEYS = {4001, 4002, 7001, 7002, 7003, 7004, 7005, 7007, 7021};

    public static Bundle collect(String streamId, Bundle into) {
        Bundle b = into == null ? new Bundle() : into;
        for (int key : KEYS) {
            Object v = TXCStatus.getValue(streamId, key);
            if (v instanceof Number) b.putDouble(String.valueOf(key), ((Number) v).doubleValue());
        }
        return b;
    }
}
