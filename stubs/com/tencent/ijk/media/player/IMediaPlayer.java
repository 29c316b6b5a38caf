// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): the player interface and its listeners.
package com.tencent.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.ijk.media.player.misc.IMediaDataSource;
import com.tencent.ijk.media.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void setDataSource(Context context, Uri uri) throws IOException;
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    void setDataSource(String path) throws IOException;
    void setDataSource(IMediaDataSource dataSource);
    void setDataSource(FileDescriptor fd) throws IOException;
    String getDataSource();
    void prepareAsync() throws IllegalStateException;
    void start() throws IllegalStateException;
    void stop() throws IllegalStateException;
    void pause() throws IllegalStateException;
    int getVideoWidth();
    int getVideoHeight();
    boolean isPlaying();
    void seekTo(long msec) throws IllegalStateException;
    long getCurrentPosition();
    long getDuration();
    void release();
    void reset();
    void setAudioStreamType(int streamType);
    void setLooping(boolean looping);
    boolean isLooping();
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnTimedTextListener(OnTimedTextListener listener);
    void setScreenOnWhilePlaying(boolean screenOn);
    int getAudioSessionId();
    ITrackInfo[] getTrackInfo();
    void setAudioVolume(int volume);
    void setLogEnabled(boolean enable);
    boolean isPlayable();
    void setKeepInBackground(boolean keepInBackground);
    void setWakeMode(Context context, int mode);
    void setOnHLSKeyErrorListener(OnHLSKeyErrorListener listener);
    void setOnHevcVideoDecoderErrorListener(OnHevcVideoDecoderErrorListener listener);
    void setOnVideoDecoderErrorListener(OnVideoDecoderErrorListener listener);
    void setVolume(float left, float right);
    void setRate(float rate);
    float getRate();
    int getBitrateIndex();
    void setBitrateIndex(int index);
    void enableAdaptiveBitrate();
    ArrayList<IjkBitrateItem> getSupportedBitrates();
    MediaInfo getMediaInfo();
    void setSurface(Surface surface);
    void setDisplay(SurfaceHolder holder);
    void publishAudioToNetwork();
    void unpublishAudioToNetwork();
    Surface getSurface();
    int getVideoSarNum();
    int getVideoSarDen();

    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
    interface OnTimedTextListener { void onTimedText(IMediaPlayer mp, Object text); }
    interface OnHLSKeyErrorListener { void onHLSKeyError(IMediaPlayer mp); }
    interface OnHevcVideoDecoderErrorListener { void onHevcVideoDecoderError(IMediaPlayer mp); }
    interface OnVideoDecoderErrorListener { void onVideoDecoderError(IMediaPlayer mp); }
}
