// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): TXVodPlayer, the video-on-demand player, with no decoder.
// startPlay reads a local file's duration and size from its metadata (a missing file is reported as
// PLAY_ERR_FILE_NOT_FOUND; a URL has no length known here, duration 0); it then reports, on the main thread,
// CHANGE_RESOLUTION (when the size is known), VOD_PLAY_PREPARED and, when auto-play is on, PLAY_BEGIN. While playing
// the position follows the clock and PLAY_PROGRESS is reported every progress interval; at the end it loops or
// reports PLAY_END. pause/resume/seek/stopPlay change that state. Nothing is drawn into the player view.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private int renderRotation, renderMode;
    private boolean hardwareDecode, loop, autoPlay = true;
    private String url;
    private boolean prepared, playing;
    private long durationMs, positionMs, resumedAt;
    private int width, height;
    private int generation;

    public TXVodPlayer(Context context) {}

    public void setPlayerView(TXCloudVideoView view) { playerView = view; }

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }

    public void setConfig(TXVodPlayConfig config) { this.config = config == null ? new TXVodPlayConfig() : config; }

    /**
     * Rotation and render mode are only stored here and never read, whereas the SDK applies them
     * to the picture it draws in the player view.
     */
    public void setRenderRotation(int rotation) { renderRotation = rotation; }

    public void setRenderMode(int mode) { renderMode = mode; }

    /**
     * Always returns true here and decodes nothing, whereas the SDK can return false when the
     * device cannot decode in hardware.
     */
    public boolean enableHardwareDecode(boolean enable) { hardwareDecode = enable; return true; }

    public void setLoop(boolean loop) { this.loop = loop; }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        stopPlay(false);
        final int gen = ++generation;
        url = playUrl;
        positionMs = 0;
        durationMs = 0;
        width = height = 0;
        boolean remote = playUrl.contains("://") && !playUrl.startsWith("file://");
        String path = playUrl.startsWith("file://") ? playUrl.substring(7) : playUrl;
        if (!remote && !new File(path).isFile()) {
            Bundle b = new Bundle();
            b.putString(TXLiveConstants.EVT_DESCRIPTION, "file not found: " + playUrl);
            event(gen, TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, b);
            return 0;
        }
        if (!remote) readMetadata(path);
        if (width > 0 && height > 0) {
            Bundle b = new Bundle();
            b.putInt(TXLiveConstants.EVT_PARAM1, width);
            b.putInt(TXLiveConstants.EVT_PARAM2, height);
            event(gen, TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, b);
        }
        prepared = true;
        event(gen, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
        if (autoPlay) resume();
        return 0;
    }

    private void readMetadata(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            durationMs = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException ignored) {
        } finally {
            try { r.release(); } catch (Exception ignored) {}
        }
    }

    private static long parse(String s) {
        try { return s == null ? 0 : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private void event(final int gen, final int evt, final Bundle b) {
        main.post(new Runnable() {
            @Override public void run() {
                ITXVodPlayListener l = listener;
                if (gen == generation && l != null) l.onPlayEvent(TXVodPlayer.this, evt, b);
            }
        });
    }

    private long position() {
        long p = positionMs + (playing ? SystemClock.elapsedRealtime() - resumedAt : 0);
        return durationMs > 0 ? Math.min(p, durationMs) : p;
    }

    private void tick(final int gen) {
        main.postDelayed(new Runnable() {
            @Override public void run() {
                if (gen != generation || !playing) return;
                long p = position();
                if (durationMs > 0 && p >= durationMs) {
                    progress(gen, durationMs);
                    if (loop) {
                        positionMs = 0;
                        resumedAt = SystemClock.elapsedRealtime();
                    } else {
                        positionMs = durationMs;
                        playing = false;
                        event(gen, TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                        return;
                    }
                } else {
                    progress(gen, p);
                }
                tick(gen);
            }
        }, config.progressIntervalMs);
    }

    private void progress(int gen, long p) {
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) p);
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        event(gen, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        prepared = false;
        playing = false;
        positionMs = 0;
        return 0;
    }

    public void pause() {
        if (!playing) return;
        positionMs = position();
        playing = false;
    }

    public void resume() {
        if (!prepared || playing) return;
        if (durationMs > 0 && positionMs >= durationMs) positionMs = 0;
        playing = true;
        resumedAt = SystemClock.elapsedRealtime();
        event(generation, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        tick(generation);
    }

    /** Seeks to the given second (clamped to the duration when known). */
    public void seek(float seconds) {
        if (!prepared) return;
        long p = Math.max(0, (long) (seconds * 1000));
        positionMs = durationMs > 0 ? Math.min(p, durationMs) : p;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() { return playing; }
}
