// Stand-in for the NIM UI kit (com.netease.nim.uikit): plays one Playable at a time with MediaPlayer, through the
// earpiece or the speaker, and reports ready / progress / end to one listener.
package com.netease.nim.uikit.common.media.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public abstract class BaseAudioControl<T> {
    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long position);
    }

    private static final long PROGRESS_INTERVAL = 500;
    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AudioControlListener audioControlListener;
    protected boolean earPhoneMode;
    protected Playable currentPlayable;
    protected T currentAudio;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (audioControlListener != null) audioControlListener.updatePlayingProgress(currentPlayable, player.getCurrentPosition());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    protected BaseAudioControl(Context context) {
        this.context = context;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public T getPlayingAudio() {
        return player == null ? null : currentAudio;
    }

    /** Starts playing the file; false when it cannot be opened. */
    protected boolean play(T audio, Playable playable, AudioControlListener listener) {
        stop(false);
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(earPhoneMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            mp.setDataSource(playable.getPath());
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            mp.release();
            return false;
        }
        player = mp;
        currentAudio = audio;
        currentPlayable = playable;
        audioControlListener = listener;
        mp.setOnCompletionListener(p -> {
            stop(true);
            onPlayEnded(audio);
        });
        mp.start();
        if (listener != null) listener.onAudioControllerReady(playable);
        handler.post(progress);
        return true;
    }

    /** Called after a file played to its end. */
    protected void onPlayEnded(T audio) {
    }

    public void stopAudio() {
        stop(true);
    }

    private void stop(boolean notify) {
        handler.removeCallbacks(progress);
        MediaPlayer mp = player;
        if (mp == null) return;
        player = null;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
        Playable ended = currentPlayable;
        currentAudio = null;
        currentPlayable = null;
        if (notify && audioControlListener != null) audioControlListener.onEndPlay(ended);
    }
}
