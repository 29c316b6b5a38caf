/*
 * Lets the user choose a time range of a local video, shown as a looping, aspect-fitted preview
 * with a crop overlay, and trims that range into a fixed output file. onCreate reads the video's
 * size, duration and rotation through PLMediaFile, builds a horizontal strip of thumbnails, sets
 * an initial range and starts asynchronous player preparation. onPrepared starts playback and the
 * progressUpdater loop, which moves the playhead line on the main handler and pulls playback back
 * into startMs..endMs. The static seekToPosition turns the current handle positions into startMs
 * and endMs through msPerPixel, and the OK button trims that range with PLShortVideoTrimmer,
 * passing progress to CropTranscodeListener. The player, media file and trimmer are released in
 * onDestroy, and the player also in releasePlayer.
 */
package com.melvania.velrerex.biz.media;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.ScreenMetrics;
import app.coroutine.context.CommonParams;
import app.media.player.IjkMediaPlayerWrapper;
import app.media.trim.listeners.CropEndHandleTouchListener;
import app.media.trim.listeners.CropPlayheadTouchListener;
import app.media.trim.listeners.CropScrollListener;
import app.media.trim.listeners.CropStartHandleTouchListener;
import app.media.trim.listeners.CropTranscodeListener;
import app.config.StoragePaths;
import app.ui.dialog.CircleProgressDialog;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.ksyfloat.VideoCropTextureView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.tencent.ijk.media.player.IMediaPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

public class CCMVideoCropTrimActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Output of the trim step; onClick deletes this file and TRANSCODED_PATH before each new trim
     * starts.
     */
    public static final String TRIMMED_PATH = StoragePaths.videoDir+"crop_trimmed_mp4";
    public static final String TRANSCODED_PATH = StoragePaths.videoDir+"crop_transcoded_mp4";

    /**
     * Set to null once the native player is released; the playback helpers test for null before
     * using it.
     */
    public VideoCropTextureView playerView = null;
    /**
     * Video size that videoSizeListener compares against; both start at 0 and that listener acts
     * only while both are positive.
     */
    public int lastVideoWidth = 0;
    public int lastVideoHeight = 0;

    /**
     * For long videos maxDurationMs sets the initial selection and the strip scale; minDurationMs
     * is used here only to compute initialProgressPx.
     */
    public int minDurationMs = 5000; // 5s
    public int maxDurationMs = 15000; // 15s

    public View backButton;
    public View okButton;
    public View playStartView;

    public int videoWidth;
    public int videoHeight;
    public long durationMs;
    public String videoPath;

    /**
     * Created in onCreate on the main thread, so progressUpdater runs there and may touch views.
     */
    public Handler handler;
    /**
     * True after the user pauses by tapping; resumePlayback does nothing while it is set.
     */
    public boolean paused;
    /** Set while a seek the activity started itself is in flight, so the scroll it causes does not seek again. */
    public boolean wasPlaying;
    public CircleProgressDialog progressDialog;

    public PLShortVideoTrimmer trimmer;
    public PLMediaFile mediaFile;
    public PLShortVideoTranscoder transcoder;

    /////////  视频列表
    public View handLeft;
    public View handRight;
    /**
     * Measured width of the left handle, also used as the right handle's width in all position
     * conversions.
     */
    public int handWidth;
    public View lineTop;
    public View lineBottom;
    public View lineProgress;
    public TextView lengthText;
    public RecyclerView frameList;
    public FrameAdapter frameAdapter;
    /**
     * Width of one thumbnail: the space between the two handles split into THUMBNAIL_MAX parts.
     */
    public int frameWidth;
    public int frameHeight;


    /**
     * Milliseconds of video per pixel of the strip between the handles, fixed in onCreate; it
     * converts both ways between handle pixels and times.
     */
    public float msPerPixel;
    /**
     * Selected range in milliseconds, recomputed by seekToPosition and read by progressUpdater and
     * by the trim call.
     */
    public long startMs;
    public long endMs;

    public int frameCount; // 视频总帧数
    /**
     * Time between two thumbnails: the shorter of durationMs and maxDurationMs divided by
     * THUMBNAIL_MAX, so nine thumbnails always cover the visible strip.
     */
    public float frameIntervalMs; // 每次截取视频帧的间隔
    /**
     * Number of thumbnails that fill the width between the handles.
     */
    public int THUMBNAIL_MAX = 9;
    /**
     * Pixel offset subtracted from the left handle's x before it is scaled to startMs.
     */
    public int leftOffset = 0;

    /**
     * Short videos get exactly 9 thumbnails; longer ones get enough to cover the whole duration,
     * e.g. 16000 ms with an interval of 15000/9 ≈ 1666.7 ms gives ceil(9.6) = 10. frameIntervalMs
     * must be set before this is called, since it is the divisor.
     */
    public final int getFrameCount(){
        return durationMs > maxDurationMs ? (int) Math.ceil(durationMs / frameIntervalMs) : 9;
    }

    /**
     * Playhead loop, rescheduled every progressIntervalMs while the handler is not cleared; it
     * only moves the line while the player reports playing.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Drops any pending copy first, so callers that post it again never end up with two
            // loops running.
            handler.removeCallbacks(progressUpdater);
            if (playerView != null && playerView.isPlaying()) {
                long position =playerView.getCurrentPosition();
                // 播放位置超出选取范围时回到起点
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lineProgress.getLayoutParams();
                FrameLayout.LayoutParams paramsLeftHand = (FrameLayout.LayoutParams) handLeft.getLayoutParams();
                // Outside the selected range: put the line back at the left handle's inner edge
                // and seek to startMs plus stepMs; each further out-of-range tick seeks 100 ms
                // further in (start+200, start+300, ...) until playback lands inside the range.
                if (position > endMs || position < startMs) {
                    params.leftMargin = paramsLeftHand.leftMargin + handWidth;
                    stepMs += 100;
                    playerView.seekTo(startMs+stepMs);
                } else {

                    // Once playback is more than a second past startMs the seek step resets, so
                    // the next loop-back starts at startMs+200 again.
                    if (position > startMs + 1000) {
                        stepMs = 100;
                    }

                    // Maps time to pixels: e.g. startMs 2000, position 3000, msPerPixel 15.625,
                    // left margin 40 and handWidth 60 give 1000/15.625 + 100 = 164.
                    int shift = paramsLeftHand.leftMargin + handWidth;
                    int changedPositon = (int) ((position- startMs) / msPerPixel + shift);
                    params.leftMargin = changedPositon;

                    // Keeps the line at least 7 dp to the left of the right handle's x so it never
                    // draws over that handle.
                    if (params.leftMargin + ScreenUtil.dip2px(7) > handRight.getX()) {
                        params.leftMargin = (int) (handRight.getX() - ScreenUtil.dip2px(7));
                    }
                }

                lineProgress.setLayoutParams(params);
            }
            handler.postDelayed(progressUpdater, progressIntervalMs);
        }
    };
    public boolean progressActive = true;
    /**
     * About 33 playhead updates per second.
     */
    public int progressIntervalMs = 30;
    /**
     * Extra offset past startMs used when seeking back into the range; grows by 100 ms per
     * out-of-range tick.
     */
    public long stepMs = 100;


    /**
     * Runs when asynchronous preparation ends: hides the loading dialog, fits the video, starts
     * playback and starts the playhead loop.
     */
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            dismissProgerssDialog();

            playerView.setVideoScalingMode(IjkMediaPlayerWrapper.ResizeMode.FIT);
            
            playerView.getPlayer().getMediaPlayer().start();
            mediaFile.getVideoBitrate();
            mediaFile.getVideoFrameRate();
            if (handler != null) {
                handler.postDelayed(progressUpdater, progressIntervalMs);
            }
            mediaFile.getVideoRotation();
        }
    };

    /**
     * When the decoded size changes from the recorded one, stores the new size and reapplies FIT
     * scaling.
     */
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            if (lastVideoWidth > 0 && lastVideoHeight > 0) {
                if (width != lastVideoWidth || height != lastVideoHeight) {
                    lastVideoWidth = mp.getVideoWidth();
                    lastVideoHeight = mp.getVideoHeight();
                    if (playerView != null) {
                        playerView.setVideoScalingMode(IjkMediaPlayerWrapper.ResizeMode.FIT);
                    }
                }
            }
        }
    };

    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            //循环播放
        }
    };

    /**
     * Any playback error releases the player and closes the screen; returning false reports the
     * error as not handled to the player.
     */
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            releasePlayer(CCMVideoCropTrimActivity.this);
            finish();
            return false;
        }
    };

    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // On the first rendered video frame, the loading dialog is dismissed.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // 渲染首帧数据
                    addLoadingDismissListener(null);
                    dismissProgerssDialog();
                    break;
            }

            return false;
        }
    };

    /**
     * Static so callbacks can release through the activity reference; nulling playerView makes the
     * null checks elsewhere skip the dead player.
     */
    public static void releasePlayer(CCMVideoCropTrimActivity activity) {
        if (activity.playerView != null) {
            activity.playerView.getPlayer().getMediaPlayer().release();
            activity.playerView = null;
        }
        activity.finish();
    }

    @Override
    public void initImmbar() {
        initBar(R.color.black, false);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole editing session, not only while playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("path");
        setContentView(R.layout.activity_video_crop_trim_layout);
        backButton = (View) findViewById(R.id.activity_video_trim_back);
        okButton = (View) findViewById(R.id.activity_video_trim_ok);
        playStartView = (View) findViewById(R.id.activity_video_trim_player_start);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.activity_video_touch_view).setOnClickListener(this);

        playerView = findViewById(R.id.texture_view);
        playerView.setOnClickListener(this);
        playerView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        playerView.setOnCompletionListener(completionListener);
        playerView.setOnPreparedListener(preparedListener);
        playerView.setOnVideoSizeChangedListener(videoSizeListener);
        playerView.setOnInfoListener(infoListener);
        playerView.setOnErrorListener(errorListener);
        playerView.setScreenOnWhilePlaying(true);
        playerView.setDecodeMode(IjkMediaPlayerWrapper.DecodeMode.AUTO);
        playerView.setLooping(true);

        // Must exist before prepareAsync, since onPrepared posts progressUpdater on it.
        handler = new Handler();
        loading(true);
        mediaFile = new PLMediaFile(videoPath);
        videoWidth = mediaFile.getVideoWidth();
        videoHeight = mediaFile.getVideoHeight();
        durationMs = mediaFile.getDurationMs();

        View tipsView = findViewById(R.id.activity_video_length_tips);
        // The length tip is shown only for videos longer than maxDurationMs.
        if (durationMs > maxDurationMs) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        // E.g. a 10000 ms video gives 10000/9 ≈ 1111 ms between thumbnails; a 60000 ms video is
        // capped to 15000/9 ≈ 1667 ms.
        frameIntervalMs = this.durationMs> maxDurationMs ? maxDurationMs: this.durationMs;
        frameIntervalMs = frameIntervalMs/ THUMBNAIL_MAX;



        frameCount = mediaFile.getVideoFrameCount(false); //视频总帧数



        handLeft = findViewById(R.id.activity_video_trim_hand_left);
        handRight = findViewById(R.id.activity_video_trim_hand_right);
        // measure(0, 0) measures with unspecified size, giving a width before the first layout
        // pass.
        handLeft.measure(0, 0);
        handWidth = handLeft.getMeasuredWidth();
        lineTop = findViewById(R.id.activity_video_trim_line_top);
        lineBottom = findViewById(R.id.activity_video_trim_line_bottom);
        lineProgress = findViewById(R.id.activity_video_trim_line_progress);
        lengthText = findViewById(R.id.activity_video_select_length);



        handLeft.setOnTouchListener(new CropStartHandleTouchListener(this));
        handRight.setOnTouchListener(new CropEndHandleTouchListener(this));
        lineProgress.setOnTouchListener(new CropPlayheadTouchListener(this));


        // E.g. a 1080 px screen and 60 px handles give (1080 - 120) / 9 = 106 px per thumbnail,
        // truncated to int.
        frameWidth = (int) ((ScreenMetrics.width - handWidth * 2) / THUMBNAIL_MAX);
        frameHeight = ScreenUtil.dip2px(65);


        //缩略图列表
        frameList = findViewById(R.id.activity_video_trim_frame_list);
        frameAdapter = new FrameAdapter();
        frameList.setAdapter(frameAdapter);
        // Caches one view per thumbnail so scrolling back does not rebind and start new
        // frame-loading tasks.
        frameList.setItemViewCacheSize(getFrameCount());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager);
        frameList.addOnScrollListener(new CropScrollListener(this));

        startMs = 0;

        //根据视频长度初始化
        int realCorpArea = (int) ((ScreenMetrics.width - handWidth * 2));
        trimAreaWidth = realCorpArea;
        // Videos of at least 15 s map the whole strip to 15000 ms and select 0..15000; shorter
        // ones map it to the full duration and select all of it. The tip above uses > while this
        // uses >=, so a video of exactly 15000 ms shows no tip but takes this branch.
        if (durationMs >= maxDurationMs) { //15s
            initialProgressPx = realCorpArea / 3;
            msPerPixel = ((float) maxDurationMs) / realCorpArea;
            lengthText.setText("已选取：" + "15" + "秒");
            endMs = maxDurationMs;
        } else {
            //从头开始截取
            initialProgressPx = (int) (minDurationMs * realCorpArea / durationMs);
            msPerPixel = ((float) durationMs) / realCorpArea;
            lengthText.setText("已选取：" + CommonParams.divide(durationMs, 1000.0, 0) + "秒");
            endMs = durationMs;
        }

        // A failed setDataSource is only logged; prepareAsync is still called.
        try {
            playerView.setDataSource(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerView.getPlayer().getMediaPlayer().prepareAsync();




        previewFrame = findViewById(R.id.video_trim_previeww_frame);
        cropView = (CropVideoSquareView) findViewById(R.id.video_trim_crop);


        // Runs once after the first layout, when the preview frame has its real size, then removes
        // itself.
        previewFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                previewFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取View的宽和高
                int parentWidth = previewFrame.getMeasuredWidth();
                int parentHeight = previewFrame.getMeasuredHeight();
                float parentRatio = (float) parentWidth / (float) parentHeight;
                int w = 0;
                int h = 0;
                // For 90 or 270 degree rotation the stored width and height are swapped so the
                // ratio matches the displayed picture.
                int rotation = mediaFile.getVideoRotation();
                if (rotation == 0 || rotation == 180) {
                    w = mediaFile.getVideoWidth();
                    h = mediaFile.getVideoHeight();
                } else {
                    w = mediaFile.getVideoHeight();
                    h = mediaFile.getVideoWidth();
                }
                float ratio = (float) w / (float) h;
                int width = 0;
                int height = 0;
                // Fits the video inside the frame: e.g. a 1080x1200 frame (ratio 0.9) and a
                // 1920x1080 video (ratio 1.78) give 1080x607, centered.
                if (parentRatio < ratio) {
                    width = parentWidth;
                    height = width * h / w;
                } else {
                    height = parentHeight;
                    width = height * w / h;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The player and the crop overlay share one params object, so the overlay covers
                // exactly the video's rectangle.
                playerView.setLayoutParams(params);
                cropView.setLayoutParams(params);
            }
        });
    }

    public CropVideoSquareView cropView;
    public View previewFrame;

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onClick(View v) {
        // Tapping the touch layer toggles playback and the play icon.
        if (v.getId() == R.id.activity_video_touch_view) {
            if (playerView != null) {
                if (playerView.isPlaying()) {
                    playStartView.setVisibility(View.VISIBLE);
                    paused = true;
                    pausePlayback();
                } else {
                    playStartView.setVisibility(View.GONE);
                    // paused must be cleared before resumePlayback, which returns early while it
                    // is set.
                    paused = false;
                    resumePlayback();
                }
            }
        } else if (v.getId() == R.id.activity_video_trim_back) {
            exit();
        } else if (v.getId() == R.id.activity_video_trim_ok) {
            // Playback is paused before trimming, and the progress dialog stays up while the trim
            // runs.
            if (playerView != null) {
                if (playerView.isPlaying()) {
                    paused = true;
                    pausePlayback();
                }
            }

            if (progressDialog == null) {
                progressDialog = new CircleProgressDialog(this);
            }
            progressDialog.progressText.setText("视频剪辑中...");
            progressDialog.show();
            File file;

            // Old outputs are removed first; a failed delete is ignored and the trim still starts.
            try {
                file = new File(TRIMMED_PATH);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                // 删除失败时忽略
            }

            try {
                file = new File(TRANSCODED_PATH);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                // 删除失败时忽略
            }

            new File(StoragePaths.videoDir).mkdirs();
            // Created once and reused if OK is tapped again; it is destroyed in onDestroy.
            if (trimmer == null) {
                trimmer = new PLShortVideoTrimmer(this, videoPath, TRIMMED_PATH);
            }
            // ACCURATE mode cuts at the exact startMs and endMs; results and progress go to
            // CropTranscodeListener.
            trimmer.trim(startMs, endMs, PLShortVideoTrimmer.TRIM_MODE.ACCURATE, new CropTranscodeListener(this));
        }
    }
    /**
     * Recomputes the range from the handle views and seeks: operateType below 0 seeks to startMs,
     * 0 to the time under the playhead line, above 0 to endMs.
     */
    public static void seekToPosition(final CCMVideoCropTrimActivity activity, int operateType) {

        if (activity.playerView == null) {
            return;
        }

        // E.g. msPerPixel 15.625, leftOffset 0, left handle x 100, right handle x 500 and
        // handWidth 60 give startMs 1562 and span (500-100-60)*15.625 = 5312.5, so endMs 6874 and
        // the label shows about 5 seconds.
        activity.startMs = (long) ((activity.handLeft.getX() - activity.leftOffset) * activity.msPerPixel);
        float span = (activity.handRight.getX() - activity.handLeft.getX() - activity.handWidth) *activity.msPerPixel;
        activity.endMs = (long) ((activity.startMs + span));
        activity.lengthText.setText("已选取：" + CommonParams.divide(span, 1000.0, 0) + "秒");
        long target = 0;
        if (operateType < 0) {
            target = activity.startMs;
        } else if (operateType == 0) {
            target = (long) (activity.startMs + (activity.lineProgress.getX() - activity.handWidth - activity.handLeft.getX()) * activity.msPerPixel);
        } else {
            target = activity.endMs;
        }

        activity.playerView.seekTo(target);
    }

    /**
     * Asks for confirmation before leaving; the confirm label sits on the negative button, which
     * releases the player and closes the screen, while the positive button only dismisses the
     * dialog.
     */
    public final void exit() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setContentText("是否放弃编辑？");
        messageDialog.setNegativeButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                releasePlayer(CCMVideoCropTrimActivity.this);
                finish();
            }
        });
        messageDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Pauses the player and stops the playhead loop, so the line stays where it is.
     */
    public final void pausePlayback() {
        if (playerView != null && playerView.isPlaying()) {
            playerView.getPlayer().getMediaPlayer().pause();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Restarts only when the user has not paused by tapping; the loop resumes after 200 ms rather
     * than immediately.
     */
    public final void resumePlayback() {
        if (paused) {
            return;
        }
        if (playerView != null && !playerView.isPlaying()) {
            playerView.getPlayer().getMediaPlayer().start();
        }
        if (handler != null) {
            handler.postDelayed(progressUpdater, 200);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window.
        dismissProgerssDialog();
        super.onDestroy();
        if (mediaFile != null) {
            // Thumbnail tasks run on the serial executor, so the release is queued behind them.
            final PLMediaFile releasedFile = mediaFile;
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    releasedFile.release();
                }
            });
        }
        if (trimmer != null) {
            trimmer.destroy();
        }
        // Clears every pending post, ending the self-rescheduling progressUpdater.
        handler.removeCallbacksAndMessages(null);
        if (playerView != null) {
            // Releases the native player last and nulls the field so late callbacks see no player.
            playerView.getPlayer().getMediaPlayer().release();
            playerView = null;
        }
    }

    @Override
    public void onPause() {
        // Pauses the player without touching the paused flag or the playhead loop.
        super.onPause();
        if (playerView != null) {
            playerView.getPlayer().getMediaPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.getPlayer().getMediaPlayer().start();
            }
        }
    }

    /**
     * Loads one thumbnail off the main thread and shows it, rotated as the frame reports, in an
     * ImageView held by a weak reference so a discarded view can be collected.
     */
    public static class ThumbnailLoadTask extends AsyncTask<Void, Void, PLVideoFrame> {
        public WeakReference<ImageView> imageRef;
        public long timeMs;
        public PLMediaFile mediaFile;

        public ThumbnailLoadTask(ImageView imageView, long timeMs, int width, int height, PLMediaFile mediaFile) {
            this.imageRef = new WeakReference<>(imageView);
            this.timeMs = timeMs;
            this.mediaFile = mediaFile;
        }

        @Override
        public PLVideoFrame doInBackground(Void... params) {
            // Takes the frame at timeMs from the shared PLMediaFile in the background; onDestroy
            // queues the file's release on the same serial executor.
            PLVideoFrame frame = mediaFile.getVideoFrameByTime(timeMs, false);
            return frame;
        }

        @Override
        public void onPostExecute(PLVideoFrame plVideoFrame) {
            super.onPostExecute(plVideoFrame);
            // Sets nothing if the view has been collected or no frame was returned.
            ImageView imageView = imageRef.get();
            if (imageView != null && plVideoFrame != null) {
                int rotation = plVideoFrame.getRotation();
                Bitmap bitmap = plVideoFrame.toBitmap();
                imageView.setImageBitmap(bitmap);


                // Applies the frame's rotation to the view instead of rotating the bitmap.
                imageView.setRotation(rotation);
            }
        }
    }

    /**
     * Initial playhead pixel position from onCreate: a third of trimAreaWidth for long videos,
     * otherwise minDurationMs worth of strip pixels.
     */
    public int initialProgressPx;
    public int trimAreaWidth;
    /**
     * Position 0 is a 39 dp spacer and the thumbnails follow; only long videos also get a trailing
     * 39 dp spacer at getFrameCount()+1.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // E.g. 9 thumbnails give 10 items (leading spacer plus 9), while 10 give 12 (both
            // spacers).
            return (getFrameCount() == 9 ? (getFrameCount() + 1) : (getFrameCount() + 2));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_trim_item_frame, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder fvh = (FrameViewHolder) holder;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frameWidth, frameHeight);

            // Spacer items are 39 dp wide; all others use frameWidth and frameHeight.
            if (position == 0) {
                params.width = ScreenUtil.dip2px(39);
            } else if ((position == (getFrameCount() + 1) ) ) {
                params.width = ScreenUtil.dip2px(39);
            } else {
                params.width = frameWidth;
            }

            fvh.thumbnail.setLayoutParams(params);

            // Spacers load no image, so thumbnails start at position 1.
            if (position != 0 && position != (getFrameCount() + 1)) {
                long mills; //缩略图
                // Position p shows the frame at (p-1)*frameIntervalMs, e.g. position 3 with 1666.7
                // ms gives 3333 ms.
                mills = (long) ((position -1) * frameIntervalMs);
                new ThumbnailLoadTask(fvh.thumbnail, mills , frameWidth, frameHeight, mediaFile).execute();
            }
        }
    }

    /**
     * Holds the single ImageView used both for thumbnails and for the spacer items.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public FrameViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

}
