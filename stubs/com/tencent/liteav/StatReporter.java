// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatReporter, the push statistics reporter. No report
// leaves the process: each report is written to the SDK log.
package com.tencent.liteav;

import android.content.Context;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.module.TXCStatus;

public class StatReporter {
    private String streamId, url;
    private int videoBitrate, audioSampleRate, width, height;
    private boolean started;
    private int reports;

    public StatReporter(Context context) {}

    public void setStreamId(String id) { streamId = id; }

    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }

    public void setAudioSampleRate(int sampleRate) { audioSampleRate = sampleRate; }

    public void setVideoSize(int w, int h) { width = w; height = h; }

    public void setUrl(String u) { url = u; }

    public void start() { started = true; reports = 0; }

    public void stop() { started = false; }

    public void report() {
        if (!started) return;
        reports++;
        TXCLog.i("StatReporter", "report#" + reports + " stream:" + streamId + " size:" + width + "x" + height
                + " video:" + TXCStatus.getIntValue(streamId, 7001) + "/" + videoBitrate + "kbps audio:"
                + TXCStatus.getIntValue(streamId, 7002) + "kbps@" + audioSampleRate);
    }
}
