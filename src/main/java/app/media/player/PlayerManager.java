/*
 * Runs one shared live-stream player for a room view. init or restart builds an
 * IjkMediaPlayerWrapper, routes its listeners through forwarders to the callback fields below, and
 * starts an async prepare on the stream url. When preparation completes the player starts; when
 * rendering starts, the attached RoomPlayerLayout is updated and, on mobile data, playback may
 * pause behind a confirmation dialog. Completion, errors and info code 100221 all call restart,
 * which tears the player down and builds a new one. viewCallback is cast to RoomPlayerLayout
 * wherever it is used, so only that type may be registered.
 */
package app.media.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.tencent.ijk.media.player.IjkMediaPlayer;

import app.chat.model.ChatHelper;
import app.live.roomplayer.RoomBackClickListener;
import app.live.roomplayer.SurfaceClickListener;
import app.util.ToastUtil;
import live.room.callback.RoomController;
import live.room.state.LiveFlags;
import live.room.state.RoomState;

public class PlayerManager {
    /**
     * Created lazily by getInstance, using a double-checked lock on the class.
     */
    public static PlayerManager instance;// 单例

    public Context context;

    /**
     * Must be a RoomPlayerLayout when set, because every use casts it; null means no view is
     * attached, and the callbacks then skip view updates.
     */
    public PlayerViewCallback viewCallback;

    /**
     * The current player; null before createPlayer and after release.
     */
    public IjkMediaPlayerWrapper mediaPlayer;

    /**
     * Last stream url set; prepare keeps it when neither its argument nor RoomState supplies one.
     */
    public String url;

    /**
     * Size stored when preparation completes; 0 means not yet known, which also stops
     * videoSizeListener from updating it.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public PlayerManager() {

    }

    public interface PlayerViewCallback {
    }

    // 停止播放
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    // 释放资源
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Forgetting the released player turns stop, setMuted and prepare into no-ops until
        // createPlayer runs again.
        mediaPlayer = null;

        if (this.context != null) {
            // Any exception from unregistering is swallowed, so this step never makes release
            // throw.
            try {
                ChatHelper.unregisterNetStateReceiver(context);
            } catch (Exception e) {

            }
        }
    }

    // 初始化
    public void init(Context context, boolean needPrepare) {

        this.context = context;

        // needPrepare true only stores the context; false releases any old player, builds a new
        // one and prepares it with the fallback url.
        if (!needPrepare) {
            this.release();

            this.createPlayer();

            this.prepare(null);
        }
    }

    public final void createPlayer() {
        // Without a context no player is built, and mediaPlayer keeps its previous value.
        if (context == null) return;

        // 创建Player
        mediaPlayer = new IjkMediaPlayerWrapper(new IjkMediaPlayer());

        // Each forwarder captures this new wrapper as its owner, so callbacks report the wrapper
        // they belong to.
        mediaPlayer.setOnBufferingUpdateListener(new BufferingForwarder(bufferingListener, mediaPlayer));

        mediaPlayer.setOnCompletionListener(new CompletionForwarder(completionListener, mediaPlayer));

        mediaPlayer.setOnInfoListener(new InfoForwarder(infoListener, mediaPlayer));

        mediaPlayer.setOnPreparedListener(new PreparedForwarder(preparedListener, mediaPlayer));

        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeForwarder(videoSizeListener, mediaPlayer));

        mediaPlayer.setOnErrorListener(new ErrorForwarder(errorListener, mediaPlayer));

        mediaPlayer.setScreenOnWhilePlaying(true);

        mediaPlayer.setTimeout(5);

        mediaPlayer.setBufferSize(15);

        mediaPlayer.setDecodeMode(IjkMediaPlayerWrapper.DecodeMode.AUTO);
    }

    public IjkMediaPlayerWrapper.OnEventCallback bufferingListener = new IjkMediaPlayerWrapper.OnEventCallback() {
        @Override
        public void onEvent(IjkMediaPlayerWrapper view, int percent) {
        }
    };

    /**
     * When a stream ends, playback is rebuilt rather than left stopped.
     */
    public IjkMediaPlayerWrapper.OnPlayerCallback completionListener = new IjkMediaPlayerWrapper.OnPlayerCallback() {
        @Override
        public void onPlayer(IjkMediaPlayerWrapper view) {

            // 重新播放
            PlayerManager.this.restart(null);
        }
    };

    public IjkMediaPlayerWrapper.OnPlayerStateCallback preparedListener = new IjkMediaPlayerWrapper.OnPlayerStateCallback() {
        @Override
        public void onPlayerState(IjkMediaPlayerWrapper view) {
            if (viewCallback != null) {
                RoomPlayerLayout layout = (RoomPlayerLayout) viewCallback;
                layout.preparing = false;
                layout.adjustTextureAspect(view.getVideoWidth(), view.getVideoHeight());
            }

            // 获取视频的宽高，并进行存储
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();

            // 开始播放
            mediaPlayer.start();
        }
    };

    /**
     * Wired as the player's info listener. MEDIA_INFO_VIDEO_RENDERING_START shows the texture
     * and 100222 hides it.
     */
    public IjkMediaPlayerWrapper.OnInfoCallback infoListener = new IjkMediaPlayerWrapper.OnInfoCallback() {
        @Override
        public boolean onInfo(IjkMediaPlayerWrapper view, int what, int extra) {
            if (viewCallback != null) {
                RoomPlayerLayout layout = (RoomPlayerLayout) viewCallback;
                TextureView textureView = layout.textureView;
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (textureView != null) {
                        textureView.setVisibility(View.VISIBLE);
                    }
                } else if (what == 100222) {
                    if (textureView != null) {
                        textureView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            switch (what) {
                // 视频开始渲染
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (viewCallback != null) {
                        RoomPlayerLayout layout = (RoomPlayerLayout) viewCallback;

                        // Example: on mobile data with floatingAllowed false, playback pauses, the
                        // confirm dialog opens, and the break skips setting the surface and hiding
                        // the loading view; with floatingAllowed true only a toast is shown and
                        // setup goes on.
                        if (NetworkUtil.isNetAvailable(ContextApplication.appContext) && !NetworkUtil.isWifi(ContextApplication.appContext)) {
                            if (!LiveFlags.floatingAllowed) {

                                PlayerManager.getInstance().mediaPlayer.pause();
                                // proxyListener is cast to CCMRoomBaseNewActivity, so the layout
                                // must be hosted by that activity type.
                                RoomController proxyListener = layout.proxyListener;

                                SurfaceClickListener clickListener = new SurfaceClickListener(layout);
                                RoomBackClickListener backListener = new RoomBackClickListener(layout);
                                ((CCMRoomBaseNewActivity) proxyListener).showConfirmDialog(false,
                                        "您目前处于非WIFI环境，是否继续？", "确定", clickListener, "取消", backListener);
                                break;
                            } else {

                                ToastUtil.showToast("正在使用手机流量观看直播");
                            }
                        }
                        // The surface is set only when the layout has one; otherwise the player
                        // keeps its current output.
                        if (layout.surface != null) {

                            Surface surface = layout.surface;
                            PlayerManager.getInstance().mediaPlayer.setSurface(surface);
                        }

                        // Rendering has begun, so the loading indicator is hidden and the
                        // SurfaceView is made invisible.
                        layout.showLoading(false);
                        SurfaceView surfaceView = layout.surfaceView;
                        if (surfaceView != null) {
                            surfaceView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 100221:
                    PlayerManager.this.restart(null);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public IjkMediaPlayerWrapper.MediaPlayerMarker videoSizeListener = new IjkMediaPlayerWrapper.MediaPlayerMarker() {
        @Override
        public void onVideoSize(IjkMediaPlayerWrapper view, int width, int height, int sar, int sae) {
            // Example: a stored 1280x720 and an event reporting 720x1280 refresh the stored size
            // from the player's getters, not from the event's arguments; events arriving before
            // onPrepared stores a size are ignored.
            if (videoWidth > 0 && videoHeight > 0 && (width != videoWidth || height != videoHeight)) {
                videoWidth = view.getVideoWidth();
                videoHeight = view.getVideoHeight();
            }
        }
    };

    public IjkMediaPlayerWrapper.OnErrorCallback errorListener = new IjkMediaPlayerWrapper.OnErrorCallback() {

        @Override
        public boolean onError(IjkMediaPlayerWrapper view, int what, int extra) {
            // 出错时重新init Player
            PlayerManager.this.restart(null);
            return false;
        }
    };

    // 隐藏播放视图
    public void hidePlayView() {
        if (viewCallback != null) {
            RoomPlayerLayout layout = (RoomPlayerLayout) viewCallback;
            if (getInstance().mediaPlayer != null) {
                getInstance().mediaPlayer.isPlaying();
            }
            TextureView textureView = layout.textureView;
            if (textureView != null) {
                textureView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 静音
    public void setMuted(boolean muted) {
        if (mediaPlayer != null) {
            if (muted) {
                // Volume 0 mutes both channels; 1.0 restores full volume on both.
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    // 开始播放
    public void prepare(String url) {
        // With no url given, the pull stream URL from RoomState is used. If that is empty too, the
        // previous url is kept.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        } else {
            String pullStreamUrl = RoomState.Holder.INSTANCE.pullStreamUrl;
            if (!TextUtils.isEmpty(pullStreamUrl)) {
                this.url = pullStreamUrl;
            }
        }

        if (mediaPlayer != null) {
            // If setDataSource throws, the exception is dropped and prepareAsync below still runs
            // on the same player.
            try {
                mediaPlayer.setDataSource(this.url);
            } catch (Exception e) {
            }
        }

        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    // 设置视图变换callback
    public void setViewCallback(PlayerViewCallback viewCallback, boolean register) {
        // Unregistering clears whatever callback is currently set, not only the one passed in.
        if (register) {
            this.viewCallback = viewCallback;
        } else {
            this.viewCallback = null;
        }
    }

    /**
     * The url argument is not used. The stream is reloaded from prepare's fallback. The old player
     * is reset and released before a new one replaces it.
     */
    public void restart(String url) {
        // stop runs only while the player is playing; reset and release always run on an existing
        // player before createPlayer replaces it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        PlayerManager.this.createPlayer();

        PlayerManager.this.prepare(null);
    }
}
