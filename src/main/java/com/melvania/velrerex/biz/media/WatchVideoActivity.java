/*
 * Plays a chat video message full screen once its file is on the device. onCreate registers the
 * SDK observers, then either takes the stored path or starts a download; the status observer fills
 * in videoPath when the download completes, and the surface callback marks the surface ready. play
 * needs both, so whichever arrives last starts playback. The lifecycle methods, the surface
 * callback and the player listeners share playState, the player and the one-second ticker, and
 * releasePlayer is the one teardown for the player and the ticker.
 */
package com.melvania.velrerex.biz.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.media.trim.listeners.DownloadToggleListener;
import app.media.trim.listeners.VideoCompletionListener;
import app.media.trim.listeners.VideoErrorListener;
import app.media.trim.listeners.VideoPreparedListener;

/**
 * Full-screen player for a video message. The message comes in the "EXTRA_DATA" extra; its video
 * is downloaded first when it is not on the device yet (the download can be paused and resumed),
 * then played on a surface with the remaining time shown. When playback ends a replay button
 * appears.
 */
public class WatchVideoActivity extends AppCompatActivity {

    /** Request code under which the player is opened. */
    public static final int requestCode = 0x10;

    /** playState values: nothing played yet, playing, finished. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Both observers use this message to drop events that belong to other messages.
     */
    public IMMessage message;
    /**
     * Null until the file is on the device; play does nothing while it is empty.
     */
    public String videoPath;

    public MediaPlayer player;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * True only between surfaceCreated and surfaceDestroyed; the player gets its display only
     * while this holds.
     */
    public boolean surfaceReady;
    /**
     * play sets this to STATE_PLAYING as soon as it hands the file to the player, before
     * preparation ends, so a surface lost during preparation also resets it.
     */
    public int playState = STATE_IDLE;

    public View replayLayout;
    public TextView timeText;
    public View downloadLayout;
    public ImageView downloadIcon;
    public TextView downloadProgressText;

    public boolean downloading;
    /**
     * Kept so onDestroy can abort a download that is still running; the status observer clears it
     * on success or failure.
     */
    public AbortableFuture<Void> downloadFuture;

    /**
     * Created in a field initialiser on the main thread, so the ticker runs on the UI thread and
     * can update timeText.
     */
    public Handler handler = new Handler();

    /**
     * Shows the remaining time once a second while the video plays.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The runnable reposts itself, so it keeps ticking until something removes it;
            // onPause, releasePlayer and onDestroy each do.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_video_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Every later step reads this message: isVideoDownloaded, the download and both observers.
        message = (IMMessage) getIntent().getSerializableExtra("EXTRA_DATA");

        surfaceView = findViewById(R.id.watch_video_surface);
        replayLayout = findViewById(R.id.watch_video_replay);
        timeText = findViewById(R.id.watch_video_time);
        downloadLayout = findViewById(R.id.watch_video_download_layout);
        downloadIcon = findViewById(R.id.watch_video_download_icon);
        downloadProgressText = findViewById(R.id.watch_video_download_progress);

        surfaceHolder = surfaceView.getHolder();
        // Playback cannot start here because the surface may not exist yet; surfaceCreated calls
        // play once it does.
        surfaceHolder.addCallback(surfaceCallback);
        replayLayout.setVisibility(View.GONE);
        replayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        downloadIcon.setOnClickListener(new DownloadToggleListener(this));

        // The observers are registered before the download starts, so no progress or status event
        // is missed.
        registerObservers(true);

        // A video already on the device plays as soon as the surface exists; otherwise it is
        // downloaded first.
        if (isVideoDownloaded(message)) {
            videoPath = ((VideoAttachment) message.getAttachment()).getPath();
            downloadLayout.setVisibility(View.GONE);
        } else {
            startDownload();
            // The icon shows pause because a download is now running; the status observer switches
            // it to resume if the download fails.
            downloadIcon.setImageResource(R.drawable.nim_icon_download_pause);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a player that is really running, and stops the ticker with it so no stale
        // time is drawn.
        if (player != null && playState == STATE_PLAYING && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the paused player. If the surface was destroyed while the activity was away,
        // surfaceDestroyed has already released the player and set the state to idle, so this does
        // nothing and surfaceCreated restarts the video from the start.
        if (player != null && playState == STATE_PLAYING && !player.isPlaying()) {
            player.start();
            handler.post(progressRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // The observers come off first, so a late download result cannot call play during
        // teardown; the ticker, the download and the player follow in that order.
        registerObservers(false);
        handler.removeCallbacks(progressRunnable);
        if (downloadFuture != null) {
            downloadFuture.abort();
            downloadFuture = null;
        }
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Starts (or resumes) downloading the video attachment; progress and the result arrive
     * through the attachment observers.
     */
    public void startDownload() {
        downloading = true;
        downloadLayout.setVisibility(View.VISIBLE);
        // The returned future is the only handle for aborting this download.
        downloadFuture = AVChatHelper.downloadAttachment(message, false);
    }

    /**
     * Shows the time left to play, e.g. 00:07 with 7 seconds to go.
     */
    public void updateProgress() {
        if (player == null) {
            return;
        }
        // Both values are milliseconds from MediaPlayer: a duration of 10000 and a position of
        // 3000 leave 7000. The clamp keeps the text from going negative if the position runs past
        // the duration.
        long remaining = player.getDuration() - player.getCurrentPosition();
        timeText.setText(TimeUtil.formatTime(Math.max(0, remaining)));
    }

    /**
     * Plays videoPath from the start on the surface. Does nothing until both the file and the
     * surface are ready.
     */
    public void play() {
        // Either half missing is normal: the status observer and surfaceCreated each call play
        // again when their half becomes ready.
        if (TextUtils.isEmpty(videoPath) || !surfaceReady) {
            return;
        }
        // Drops any earlier player and its ticker, so a replay always builds a fresh player and
        // only one exists at a time.
        releasePlayer();
        replayLayout.setVisibility(View.GONE);
        player = new MediaPlayer();
        player.setDisplay(surfaceHolder);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new VideoPreparedListener(this));
        player.setOnCompletionListener(new VideoCompletionListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));
        try {
            player.setDataSource(videoPath);
            // Set before prepareAsync, so onPause, onResume and surfaceDestroyed treat a player
            // that is still preparing as playing.
            playState = STATE_PLAYING;
            player.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set leaves the state idle, so the next surfaceCreated tries
            // again.
            playState = STATE_IDLE;
            Toast.makeText(this, R.string.look_video_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void releasePlayer() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            // The display is detached before release so the player lets go of the surface; player
            // becomes null, so every null check elsewhere skips it.
            player.setDisplay(null);
            player.reset();
            player.release();
            player = null;
        }
    }

    public final boolean isVideoDownloaded(IMMessage msg) {
        // A transferred status is not enough on its own; the attachment must also name a local
        // path, because that path is what play opens.
        return msg.getAttachStatus() == AttachStatusEnum.transferred
                && !TextUtils.isEmpty(((VideoAttachment) msg.getAttachment()).getPath());
    }

    public void registerObservers(boolean register) {
        // The same call registers and unregisters. The observer fields are final, so the same
        // instances are passed both times, which unregistering relies on.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
        AVChatHelper.observeMsgStatus(statusObserver, register);
    }

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            // A finished video does not restart when the surface comes back; the replay button
            // starts it again.
            if (playState != STATE_FINISHED) {
                play();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
            // The player cannot outlive its surface. A video that was playing drops to idle so the
            // next surfaceCreated plays it again, while a finished one stays finished.
            releasePlayer();
            if (playState == STATE_PLAYING) {
                playState = STATE_IDLE;
            }
        }
    };

    /**
     * Download result of this message's video: a finished file starts playback, a failure stops
     * the download and offers to resume it.
     */
    public final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage msg) {
            // Status events arrive for every message; only the one shown here counts, and only
            // while the activity is not finishing.
            if (message == null || !msg.isTheSame(message) || isFinishing()) {
                return;
            }
            if (isVideoDownloaded(msg)) {
                downloading = false;
                downloadFuture = null;
                downloadLayout.setVisibility(View.GONE);
                // The path comes from the event's message, which carries the finished attachment.
                videoPath = ((VideoAttachment) msg.getAttachment()).getPath();
                // Starts at once if the surface is ready; otherwise surfaceCreated starts it.
                play();
            } else if (msg.getAttachStatus() == AttachStatusEnum.fail) {
                downloading = false;
                downloadFuture = null;
                // downloading is cleared and the icon shows resume, so the next tap can start the
                // download again.
                downloadIcon.setImageResource(R.drawable.nim_icon_download_resume);
                Toast.makeText(WatchVideoActivity.this, R.string.download_video_fail, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Download progress of this message's video, shown as a percentage (250 of 1000 bytes: 25%).
     */
    public final Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Progress events are matched by uuid, because they carry no message object.
            if (message == null || !TextUtils.equals(progress.getUuid(), message.getUuid())) {
                return;
            }
            long total = progress.getTotal();
            // A total of zero, before the size is known, shows 0% instead of dividing by zero;
            // integer division truncates, so 999 of 1000 bytes shows 99%.
            int percent = total > 0 ? (int) (progress.getTransferred() * 100 / total) : 0;
            downloadProgressText.setText(percent + "%");
        }
    };
}
