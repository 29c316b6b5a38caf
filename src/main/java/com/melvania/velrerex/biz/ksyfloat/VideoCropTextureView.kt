/*
 * Hosts an IJK media player inside a TXCloudVideoView and draws its video through a TextureView
 * added at construction. The texture listener links the two: when a texture becomes available, a
 * Surface is wrapped around it and handed to the player, and when the texture is destroyed the
 * player is detached and the Surface is released. Most other methods pass the data source,
 * seeking, looping and listeners straight to the inner IjkMediaPlayer. A data source has to be set
 * before the player can prepare and play.
 */
package com.melvania.velrerex.biz.ksyfloat

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.media.player.IjkMediaPlayerWrapper
import app.media.player.IjkMediaPlayerWrapper.DecodeMode
import app.media.player.IjkMediaPlayerWrapper.ResizeMode
import com.tencent.ijk.media.player.IMediaPlayer
import com.tencent.ijk.media.player.IjkMediaPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.io.IOException
import java.util.Objects

class VideoCropTextureView : TXCloudVideoView {

    /**
     * Created first in the constructor, before the texture listener is attached, so the listener's
     * callbacks can use it without a null check.
     */
    val player: IjkMediaPlayerWrapper

    private var onCompletionListener: IMediaPlayer.OnCompletionListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        player = IjkMediaPlayerWrapper(IjkMediaPlayer())

        // The TextureView is added before the listener is set; the safe call below skips attaching
        // the listener if videoView is null.
        super.addVideoView(TextureView(context))
        videoView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Tracks the Surface made for the current texture so it can be released when the
            // texture is replaced or destroyed.
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A Surface left from an earlier texture is released before the new one is
                // wrapped, so only one Surface is held at a time.
                videoSurface?.release()
                videoSurface = Surface(surface)
                player.player.setSurface(videoSurface)
            }

            // The surface is cleared and released before true is returned, so the player stops
            // drawing to a texture that is going away.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.player.setSurface(null)
                videoSurface?.release()
                videoSurface = null
                return true
            }
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun addVideoView(view: TextureView?) {
        super.addVideoView(view)
    }

    fun getRate() {
    }

    /**
     * Looping is set on the inner IjkMediaPlayer, not through the wrapper.
     */
    fun setLooping(looping: Boolean) {
        player.player.setLooping(looping)
    }

    fun seekTo(seek: Long) {
        "seekTo 2: seek =  " + seek
        "seekTo 1: seek =  " + seek
        player.player.seekTo(seek)
    }

    fun getCurrentPosition(): Long {
        "getCurrentPosition : player.currentPosition =  " + player.currentPosition
        return player.currentPosition
    }

    /**
     * An IOException from the inner player's setDataSource is not caught here and goes to the
     * caller.
     */
    @Throws(IOException::class)
    fun setDataSource(dataSource: String) {
        player.player.setDataSource(dataSource)
    }

    fun setDecodeMode(mode: DecodeMode?) {
        // A null mode is ignored, so the player keeps whatever decode mode it already has.
        mode?.let { player.setDecodeMode(it) }
    }

    fun setOnVideoSizeChangedListener(videoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        player?.player?.setOnVideoSizeChangedListener(videoSizeChangedListener)
    }

    fun setOnCompletionListener(completionListener: IMediaPlayer.OnCompletionListener) {
        // Unlike the info, error and prepared listeners, this one is kept in a field and not
        // passed to the player.
        onCompletionListener = completionListener
    }

    fun setOnInfoListener(infoListener: IMediaPlayer.OnInfoListener) {
        player?.player?.setOnInfoListener(infoListener)
    }

    fun setOnErrorListener(errorListener: IMediaPlayer.OnErrorListener) {
        player?.player?.setOnErrorListener(errorListener)
    }

    fun setOnPreparedListener(preparedListener: IMediaPlayer.OnPreparedListener) {
        player?.player?.setOnPreparedListener(preparedListener)
    }

    fun setRotateDegree(degree: Int) {
    }

    /**
     * Forwarded to the inner player, so the player decides when the screen-on flag takes effect
     * during playback.
     */
    fun setScreenOnWhilePlaying(screenOn: Boolean) {
        player.player.setScreenOnWhilePlaying(screenOn)
    }

    fun setVideoScalingMode(mode: ResizeMode?) {
        Objects.requireNonNull(player)
    }
}
