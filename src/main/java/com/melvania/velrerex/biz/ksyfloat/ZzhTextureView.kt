/*
 * Extends TXCVodVideoView with setter names that match the IJK wrapper's player API and takes the
 * wrapper's mode and callback types. Only two calls reach the base view: the screen-on flag is
 * mapped to setKeepScreenOn and the data source to setVideoPath. The other setters return without
 * changing the view, and getVideoScaleRatio returns 0.
 */
package com.melvania.velrerex.biz.ksyfloat

import android.content.Context
import android.util.AttributeSet
import app.media.player.IjkMediaPlayerWrapper.DecodeMode
import app.media.player.IjkMediaPlayerWrapper.MediaPlayerFlag
import app.media.player.IjkMediaPlayerWrapper.MediaPlayerMarker
import app.media.player.IjkMediaPlayerWrapper.OnErrorCallback
import app.media.player.IjkMediaPlayerWrapper.OnEventCallback
import app.media.player.IjkMediaPlayerWrapper.OnInfoCallback
import app.media.player.IjkMediaPlayerWrapper.OnPlayerCallback
import app.media.player.IjkMediaPlayerWrapper.OnPlayerStateCallback
import app.media.player.IjkMediaPlayerWrapper.ResizeMode
import com.tencent.liteav.txcvodplayer.TXCVodVideoView

class ZzhTextureView : TXCVodVideoView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    fun setVideoScalingMode(mode: ResizeMode) {
    }

    fun setOnCompletionListener(listener: OnPlayerCallback) {
    }

    fun setOnSeekCompleteListener(listener: MediaPlayerFlag) {
    }

    fun setOnVideoSizeChangedListener(listener: MediaPlayerMarker) {
    }

    fun setOnPreparedListener(listener: OnPlayerStateCallback) {
    }

    fun setOnErrorListener(listener: OnErrorCallback) {
    }

    fun setOnInfoListener(listener: OnInfoCallback) {
    }

    fun setDecodeMode(mode: DecodeMode) {
    }

    fun setScreenOnWhilePlaying(screenOn: Boolean) {
        // This sets the View keep-screen-on flag, not a player setting, so it holds whenever this
        // view is visible in a window, whether or not video is playing.
        setKeepScreenOn(screenOn)
    }

    fun setBufferSize(size: Int) {
    }

    fun setBufferTimeMax(timeMax: Int) {
    }

    fun setLooping(looping: Boolean) {
    }

    fun setDataSource(dataSource: String) {
        // The path string goes unchanged to the base view's setVideoPath, which does the loading.
        super.setVideoPath(dataSource)
    }

    fun setRotateDegree(degree: Int) {
    }

    fun setOnBufferingUpdateListener(onBufferingUpdateListener: OnEventCallback) {
    }

    fun setTimeout(first: Int, second: Int) {
    }

    fun setVideoScaleRatio(scale: Float, first: Float, second: Float) {
    }

    fun getVideoScaleRatio(): Float {
        return 0.0f
    }

    fun setVolume(left: Float, right: Float) {
    }

}
