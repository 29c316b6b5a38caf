// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.network): TXCStreamUploader, the RTMP uploader. There is
// no media server: start opens a TCP connection to the URL's host and port (1935 by default) on a worker thread and
// reports event 1001 (connected) when it succeeds; each failed attempt reports 1102 (reconnecting) and, when the
// retries are used up, -1307 (disconnected). Nothing is sent; SEI messages are only counted.
package com.tencent.liteav.network;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.notify.NotifyListener;

import java.net.InetSocketAddress;
import java.net.Socket;

public class TXCStreamUploader {
    private final UploaderConfig config;
    private volatile NotifyListener listener;
    private String id = "";
    private int mode, sampleRate, channels, sendStrategy, sendStrategyParam;
    private int retryIntervalSec = 3, retryTimes = 3;
    private boolean dropEnabled, videoDrop;
    private int dropMin, dropMax;
    private int seiCount;
    private volatile Thread worker;
    private volatile Socket socket;

    public TXCStreamUploader(Context context, UploaderConfig config) { this.config = config; }

    public void setMode(int mode) { this.mode = mode; }

    public void setID(String id) { this.id = id; }

    public void setNotifyListener(NotifyListener listener) { this.listener = listener; }

    public void setAudioInfo(int sampleRate, int channels) { this.sampleRate = sampleRate; this.channels = channels; }

    public void setRetryInterval(int seconds) { retryIntervalSec = Math.max(0, seconds); }

    public void setRetryTimes(int times) { retryTimes = Math.max(0, times); }

    public void setDropEanble(boolean enable) { dropEnabled = enable; }

    public void setVideoDropParams(boolean enable, int min, int max) { videoDrop = enable; dropMin = min; dropMax = max; }

    public void setSendStrategy(int strategy, int param) { sendStrategy = strategy; sendStrategyParam = param; }

    public synchronized void sendSeiMessage(int payloadType, byte[] message) { seiCount++; }

    /** Starts connecting and answers the URL it pushes to. */
    public synchronized String start(final String url, int connectOption, int connectParam) {
        stop();
        final Uri uri = Uri.parse(url);
        Thread t = new Thread(new Runnable() {
            @Override public void run() { connect(uri); }
        }, "TXCStreamUploader");
        worker = t;
        t.start();
        return url;
    }

    private void connect(Uri uri) {
        Thread self = Thread.currentThread();
        for (int attempt = 0; worker == self; attempt++) {
            try {
                Socket s = new Socket();
                socket = s;
                s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
                TXCStatus.setValue(id, 7021, 0);
                notifyEvent(self, 1001);
                return;
            } catch (Exception e) {
                if (attempt >= retryTimes) {
                    notifyEvent(self, -1307);
                    return;
                }
                notifyEvent(self, 1102);
                try { Thread.sleep(retryIntervalSec * 1000L); } catch (InterruptedException ie) { return; }
            }
        }
    }

    private void notifyEvent(Thread self, int event) {
        NotifyListener l = listener;
        if (worker == self && l != null) l.onNotifyEvent(event, new Bundle());
    }

    public synchronized void stop() {
        Thread t = worker;
        worker = null;
        if (t != null) t.interrupt();
        Socket s = socket;
        socket = null;
        if (s != null) try { s.close(); } catch (Exception ignored) {}
    }
}
