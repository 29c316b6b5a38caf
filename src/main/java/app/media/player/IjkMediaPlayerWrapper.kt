/*
 * Wraps any IMediaPlayer and forwards every interface call to it unchanged, adding only helpers
 * that set native options. Those helpers, and the accurate-seek option set in init, take effect
 * only when the wrapped object is an IjkMediaPlayer and are skipped for other players. The nested
 * enums and callback interfaces are types for callers; the wrapper itself never stores or invokes
 * any of them.
 */
package app.media.player

import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.tencent.ijk.media.player.IMediaPlayer
import com.tencent.ijk.media.player.IMediaPlayer.*
import com.tencent.ijk.media.player.IjkBitrateItem
import com.tencent.ijk.media.player.IjkMediaPlayer
import com.tencent.ijk.media.player.MediaInfo
import com.tencent.ijk.media.player.misc.IMediaDataSource
import com.tencent.ijk.media.player.misc.ITrackInfo
import java.io.FileDescriptor
import java.io.IOException

/**
 * 视频播放器
 */
class IjkMediaPlayerWrapper(@JvmField val player: IMediaPlayer) : IMediaPlayer {

    init {
        // as? gives null for other player types, so this?. skips the call; the option goes under
        // category 4, the same one setDecodeMode uses.
        with(player as? IjkMediaPlayer) {
            this?.setOption(4, "enable-accurate-seek", 1)
        }
    }

    // --------------------------------使用起来方便些的封装---------------------------------
    fun setBufferSize(sizeByte: Long) {
        // The byte count goes unchanged into "buffer_size" under category 1, the category
        // setTimeout also uses.
        with(player) {
            if (this is IjkMediaPlayer) {
                this.setOption(1, "buffer_size", sizeByte)
            }
        }
    }

    /**
     * AUTO and SOFTWARE both write mediacodec 0, so they behave the same here; only HARDWARE
     * writes 1.
     */
    fun setDecodeMode(mode: DecodeMode) {
        with(mode) {
            when (this) {
                DecodeMode.AUTO -> {
                    with(player) {
                        if (this is IjkMediaPlayer) {
                            this.setOption(4, "mediacodec", 0)
                        }
                    }
                }
                DecodeMode.SOFTWARE -> {
                    with(player) {
                        if (this is IjkMediaPlayer) {
                            this.setOption(4, "mediacodec", 0)
                        }
                    }
                }
                DecodeMode.HARDWARE -> {
                    with(player) {
                        if (this is IjkMediaPlayer) {
                            this.setOption(4, "mediacodec", 1)
                        }
                    }
                }
            }
        }
    }

    fun setTimeout(us: Long) {
        with(player) {
            if (this is IjkMediaPlayer) {
                // The argument is passed unchanged as the "timeout" option value, with no
                // conversion.
                this.setOption(1, "timeout", us)
            }
        }
    }

    @Throws(IOException::class)
    override fun setDataSource(context: Context, uri: Uri) {
        player.setDataSource(context, uri)
    }

    @Throws(IOException::class)
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun setDataSource(context: Context, uri: Uri, headers: MutableMap<String, String>?) {
        player.setDataSource(context, uri, headers)
    }

    @Throws(IOException::class)
    override fun setDataSource(path: String) {
        player.setDataSource(path)
    }

    override fun setDataSource(dataSource: IMediaDataSource) {
        player.setDataSource(dataSource)
    }

    @Throws(IOException::class)
    override fun setDataSource(fd: FileDescriptor) {
        player.setDataSource(fd)
    }

    override fun getDataSource(): String {
        return player.dataSource
    }

    /**
     * Lifecycle calls are plain forwards; the wrapper keeps no state, so the wrapped player alone
     * decides which call order is legal.
     */
    override fun prepareAsync() {
        player.prepareAsync()
    }

    override fun start() {
        player.start()
    }

    override fun stop() {
        player.stop()
    }

    override fun pause() {
        player.pause()
    }

    override fun getVideoWidth(): Int {
        return player.videoWidth
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun seekTo(l: Long) {
        player.seekTo(l)
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun release() {
        // After release the wrapper still holds the same player reference, and later calls still
        // go to it.
        player.release()
    }

    override fun reset() {
        player.reset()
    }

    override fun setAudioStreamType(streamtype: Int) {
        player.setAudioStreamType(streamtype)
    }

    /**
     * The wrapped player, for callers that drive it directly.
     */
    fun getMediaPlayer(): IMediaPlayer {
        // Returns the same object as the public player field.
        return player
    }

    override fun setLooping(looping: Boolean) {
        player.setLooping(looping)
    }

    override fun isLooping(): Boolean {
        return player.isLooping
    }

    override fun setOnPreparedListener(listener: OnPreparedListener?) {
        // Listeners are handed straight to the wrapped player; the wrapper keeps no reference to
        // any of them.
        player.setOnPreparedListener(listener)
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        player.setOnCompletionListener(listener)
    }

    override fun setOnBufferingUpdateListener(listener: OnBufferingUpdateListener?) {
        player.setOnBufferingUpdateListener(listener)
    }

    override fun setOnSeekCompleteListener(listener: OnSeekCompleteListener?) {
        player.setOnSeekCompleteListener(listener)
    }

    override fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener?) {
        player.setOnVideoSizeChangedListener(listener)
    }

    override fun setOnErrorListener(listener: OnErrorListener?) {
        player.setOnErrorListener(listener)
    }

    override fun setOnInfoListener(listener: OnInfoListener?) {
        player.setOnInfoListener(listener)
    }

    override fun setOnTimedTextListener(listener: OnTimedTextListener?) {
        player.setOnTimedTextListener(listener)
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        player.setScreenOnWhilePlaying(screenOn)
    }

    override fun getAudioSessionId(): Int {
        return player.audioSessionId
    }

    override fun getTrackInfo(): Array<ITrackInfo> {
        return player.trackInfo
    }

    override fun setAudioVolume(v: Int) {
        player.setAudioVolume(v)
    }

    override fun setLogEnabled(enable: Boolean) {
        player.setLogEnabled(enable)
    }

    override fun isPlayable(): Boolean {
        return player.isPlayable
    }

    override fun setKeepInBackground(keepInBackground: Boolean) {
        player.setKeepInBackground(keepInBackground)
    }

    override fun setWakeMode(context: Context, mode: Int) {
        player.setWakeMode(context, mode)
    }

    override fun setOnHLSKeyErrorListener(l: OnHLSKeyErrorListener?) {
        player.setOnHLSKeyErrorListener(l)
    }

    override fun setOnHevcVideoDecoderErrorListener(listener: OnHevcVideoDecoderErrorListener?) {
        player.setOnHevcVideoDecoderErrorListener(listener)
    }

    override fun setOnVideoDecoderErrorListener(listener: OnVideoDecoderErrorListener?) {
        player.setOnVideoDecoderErrorListener(listener)
    }

    override fun setVolume(left: Float, right: Float) {
        player.setVolume(left, right)
    }

    override fun setRate(rate: Float) {
        // Kotlin's property syntax here calls the wrapped player's setRate.
        player.rate = rate
    }

    override fun getRate(): Float {
        return player.getRate()
    }

    override fun getBitrateIndex(): Int {
        return player.getBitrateIndex()
    }

    override fun setBitrateIndex(index: Int) {
        player.setBitrateIndex(index)
    }

    /**
     * Bitrate calls forward without checking the index against getSupportedBitrates.
     */
    override fun enableAdaptiveBitrate() {
        player.enableAdaptiveBitrate()
    }

    override fun getSupportedBitrates(): ArrayList<IjkBitrateItem?> {
        return player.getSupportedBitrates()
    }

    override fun getMediaInfo(): MediaInfo {
        return player.getMediaInfo()
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        player.setDisplay(surfaceHolder)
    }

    override fun publishAudioToNetwork() {
        player.publishAudioToNetwork()
    }

    override fun unpublishAudioToNetwork() {
        player.unpublishAudioToNetwork()
    }

    override fun getSurface(): Surface {
        return player.surface
    }

    override fun getVideoSarNum(): Int {
        return player.videoSarNum
    }

    override fun getVideoSarDen(): Int {
        return player.videoSarDen
    }

    /**
     * Read only by setDecodeMode, which maps each value to a mediacodec option.
     */
    enum class DecodeMode {
        AUTO,
        /** 软解码  */
        SOFTWARE,
        /** 硬解码  */
        HARDWARE
    }

    /**
     * Not referenced anywhere in this class.
     */
    enum class ResizeMode {
        FIT, FIT_WITH_CROPPING
    }


    /**
     * Video-size callback: the wrapper with the new width, height and sample aspect ratio
     * (numerator, denominator).
     */
    interface MediaPlayerMarker {
        fun onVideoSize(player: IjkMediaPlayerWrapper?, width: Int, height: Int, sarNum: Int, sarDen: Int)
    }

    /**
     * A marker with no members; types can implement it without adding methods.
     */
    interface MediaPlayerFlag
    /**
     * These callbacks take the wrapper rather than the raw IMediaPlayer, so receivers can reach
     * the option helpers.
     */
    interface OnPlayerCallback {
        fun onPlayer(player: IjkMediaPlayerWrapper?)
    }

    interface OnPlayerStateCallback {
        fun onPlayerState(player: IjkMediaPlayerWrapper?)
    }

    interface OnErrorCallback {
        /**
         * Error and info callbacks also carry the what and extra codes and must return a Boolean,
         * unlike the other callbacks.
         */
        fun onError(
            player: IjkMediaPlayerWrapper?, what: Int, extra: Int
        ): Boolean
    }

    interface OnEventCallback {
        fun onEvent(player: IjkMediaPlayerWrapper?, event: Int)
    }

    interface OnInfoCallback {
        fun onInfo(
            player: IjkMediaPlayerWrapper?, what: Int, extra: Int
        ): Boolean
    }
}
