// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): a player with no
// decoder. It keeps its state (idle, prepared, playing, paused, stopped), its position (advancing with the clock
// while playing, up to the duration) and its options; the duration of a local file is read from its metadata, a
// stream has none (0). Prepared, seek-complete and the first "rendering start" are posted on the main looper, as a
// real player reports them asynchronously; nothing is shown on the surface.
package com.tencent.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.ijk.media.player.misc.IMediaDataSource;
import com.tencent.ijk.media.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, END }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private long duration;
    private long positionMs;
    private long startedAt;
    private boolean looping;
    private boolean renderingStarted;
    private float rate = 1f;
    private Surface surface;
    private OnPreparedListener onPrepared;
    /**
     * Stored but never called here. The real player calls it when playback reaches the end without
     * looping, while this stub's position just stops at the duration.
     */
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSize;
    /**
     * Never called here, so a bad path or an unreachable stream still reaches prepared. The real
     * player reports such failures through this listener.
     */
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public void setOption(int category, String name, long value) { options.put(category + ":" + name, value); }

    public void setOption(int category, String name, String value) { options.put(category + ":" + name, value); }

    @Override public void setDataSource(Context context, Uri uri) { setDataSource(uri.toString()); }

    /**
     * The headers are dropped here. The real player sends them with its requests for the stream.
     */
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) { setDataSource(uri.toString()); }

    @Override public void setDataSource(IMediaDataSource source) { setDataSource(String.valueOf(source)); }

    /**
     * The descriptor becomes its string text here, so readDuration finds no file and the duration
     * is 0. The real player reads the media from the descriptor.
     */
    @Override public void setDataSource(FileDescriptor fd) { setDataSource(String.valueOf(fd)); }

    @Override
    public synchronized void setDataSource(String path) {
        if (state != State.IDLE) throw new IllegalStateException("setDataSource in state " + state);
        if (path == null) throw new IllegalArgumentException("path is null");
        dataSource = path;
        state = State.INITIALIZED;
    }

    @Override public synchronized String getDataSource() { return dataSource; }

    @Override
    public void prepareAsync() {
        synchronized (this) {
            if (state != State.INITIALIZED && state != State.STOPPED) throw new IllegalStateException("prepareAsync in state " + state);
            state = State.PREPARING;
            duration = readDuration(dataSource);
            positionMs = 0;
        }
        main.post(() -> {
            synchronized (this) {
                if (state != State.PREPARING) return;
                state = State.PREPARED;
            }
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    private static long readDuration(String path) {
        if (path == null || path.contains("://") && !path.startsWith("file://")) return 0; // a stream has no length
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path.startsWith("file://") ? path.substring(7) : path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d != null ? Long.parseLong(d) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try { r.release(); } catch (Exception ignored) { }
        }
    }

    @Override
    public void start() {
        boolean first;
        synchronized (this) {
            if (state != State.PREPARED && state != State.PAUSED && state != State.STARTED) throw new IllegalStateException("start in state " + state);
            if (state == State.STARTED) return;
            state = State.STARTED;
            startedAt = SystemClock.elapsedRealtime();
            first = !renderingStarted;
            renderingStarted = true;
        }
        if (first) main.post(() -> { if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0); });
    }

    @Override
    public synchronized void pause() {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
        }
    }

    @Override
    public synchronized void stop() {
        if (state == State.STARTED || state == State.PAUSED || state == State.PREPARED || state == State.PREPARING) {
            positionMs = 0;
            state = State.STOPPED;
            renderingStarted = false;
        }
    }

    @Override public synchronized boolean isPlaying() { return state == State.STARTED; }

    @Override
    public void seekTo(long msec) {
        synchronized (this) {
            // The native player passes over a seek it can't take yet (before it is prepared), as here.
            if (state != State.PREPARED && state != State.STARTED && state != State.PAUSED) return;
            positionMs = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
            startedAt = SystemClock.elapsedRealtime();
        }
        main.post(() -> { if (onSeekComplete != null) onSeekComplete.onSeekComplete(this); });
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (state != State.STARTED) return positionMs;
        long p = positionMs + (long) ((SystemClock.elapsedRealtime() - startedAt) * rate);
        if (duration <= 0) return p;
        return looping ? p % duration : Math.min(p, duration);
    }

    @Override public synchronized long getDuration() { return duration; }

    @Override
    public synchronized void reset() {
        state = State.IDLE;
        dataSource = null;
        duration = 0;
        positionMs = 0;
        renderingStarted = false;
    }

    @Override
    public synchronized void release() {
        reset();
        state = State.END;
        main.removeCallbacksAndMessages(null);
    }

    /**
     * No size is reported here, and the video-size listener is never called. The real player
     * reports the decoded size once the stream is known.
     */
    @Override public int getVideoWidth() { return 0; }
    @Override public int getVideoHeight() { return 0; }
    @Override public int getVideoSarNum() { return 1; }
    @Override public int getVideoSarDen() { return 1; }
    @Override public void setAudioStreamType(int streamType) { options.put("audio_stream_type", streamType); }
    @Override public synchronized void setLooping(boolean looping) { this.looping = looping; }
    @Override public synchronized boolean isLooping() { return looping; }
    @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBuffering = l; }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSize = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { onError = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    @Override public void setOnTimedTextListener(OnTimedTextListener l) { }
    @Override public void setOnHLSKeyErrorListener(OnHLSKeyErrorListener l) { }
    @Override public void setOnHevcVideoDecoderErrorListener(OnHevcVideoDecoderErrorListener l) { }
    @Override public void setOnVideoDecoderErrorListener(OnVideoDecoderErrorListener l) { }
    /**
     * Ignored here. The real player keeps the screen on through the surface holder while it plays.
     */
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { }
    @Override public int getAudioSessionId() { return 0; }
    /**
     * Always empty here. The real player lists the tracks of the opened media.
     */
    @Override public ITrackInfo[] getTrackInfo() { return new ITrackInfo[0]; }
    @Override public void setAudioVolume(int volume) { options.put("audio_volume", volume); }
    @Override public void setLogEnabled(boolean enable) { }
    @Override public boolean isPlayable() { return true; }
    @Override public void setKeepInBackground(boolean keepInBackground) { }
    @Override public void setWakeMode(Context context, int mode) { }
    @Override public void setVolume(float left, float right) { options.put("volume", left + "," + right); }

    @Override
    public synchronized void setRate(float rate) {
        positionMs = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        this.rate = rate;
    }

    @Override public synchronized float getRate() { return rate; }
    @Override public int getBitrateIndex() { return 0; }
    @Override public void setBitrateIndex(int index) { }
    @Override public void enableAdaptiveBitrate() { }
    @Override public ArrayList<IjkBitrateItem> getSupportedBitrates() { return new ArrayList<>(); }
    @Override public MediaInfo getMediaInfo() { return new MediaInfo(); }
    @Override public synchronized void setSurface(Surface surface) { this.surface = surface; }
    @Override public synchronized void setDisplay(SurfaceHolder holder) { this.surface = holder != null ? holder.getSurface() : null; }
    @Override public void publishAudioToNetwork() { }
    @Override public void unpublishAudioToNetwork() { }
    @Override public synchronized Surface getSurface() { return surface; }
}
