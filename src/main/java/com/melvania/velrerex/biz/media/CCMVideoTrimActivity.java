/*
 * Plays a local video and lets the user choose a time window on a strip of frame thumbnails, then
 * trims that window into a new file. onCreate reads the duration from a PLMediaFile and derives
 * the thumbnail interval and msPerPixel, the scale that maps handle positions to milliseconds.
 * Touch and scroll listeners move the handles and call updateTrimRange, which rewrites startMs and
 * endMs and seeks the TXVodPlayer. The player's progress events then move the playhead and pull
 * playback back into that window. The OK button runs PLShortVideoTrimmer over startMs..endMs, and
 * onDestroy releases the player, trimmer and media file.
 */
package com.melvania.velrerex.biz.media;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.config.StoragePaths;
import app.core.async.ScreenMetrics;
import app.media.trim.listeners.TrimEndHandleTouchListener;
import app.media.trim.listeners.TrimPlayheadTouchListener;
import app.media.trim.listeners.TrimResultCallback;
import app.media.trim.listeners.TrimScrollListener;
import app.media.trim.listeners.TrimStartHandleTouchListener;
import app.ui.dialog.CircleProgressDialog;
import app.ui.dialog.MessageDialog;
import app.coroutine.context.CommonParams;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 视频剪裁页
 */
public class CCMVideoTrimActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Added into getItemCount; at 0 it leaves the item count unchanged.
     */
    public static final int DEFAULT_OFFSET = 0;
    public boolean ready = true;
    public View leftHand;
    public View rightHand;
    public View progressLine;
    /**
     * Milliseconds per pixel of the trim area: maxTrimMs or the whole duration spread over
     * trimAreaWidth, so that pixel distances from the handles convert straight to time.
     */
    public float msPerPixel;
    /**
     * Selected window in milliseconds. onCreate sets it to 0..min(duration, 15000), and
     * updateTrimRange recomputes it from the handle positions.
     */
    public long startMs, endMs;
    public TextView selectLengthText;
    public long durationMs;
    public int thumbnailWidth;
    public int thumbnailHeight;
    public float thumbnailIntervalMs;
    public RecyclerView frameList;
    public FrameAdapter frameAdapter;
    public View topLine;
    public View bottomLine;
    /**
     * Subtracted from the left handle's x before converting to time. While it stays 0, the
     * handle's x maps directly to startMs.
     */
    public int leftOffset = 0;
    // step added to the seek position while playback is outside the selected range
    public long seekStepMs = 100L;
    public CircleProgressDialog mCircleProgressDialog;
    public String videoPath;
    public View backButton;
    public View okButton;
    public View playButton;
    public int videoWidth;
    public int videoHeight;
    /**
     * Pixel width of minTrimMs at the current scale: a third of the area when 15 s fill it,
     * otherwise area * 5000 / duration.
     */
    public int windowWidth;
    public int trimAreaWidth;
    /**
     * Shortest and longest selectable spans in milliseconds. maxTrimMs also decides whether the
     * thumbnail strip scrolls.
     */
    public int minTrimMs = 5 * 1000;
    public int maxTrimMs = 15 * 1000;
    public TXCloudVideoView videoView = null;
    public TXVodPlayer player = null;
    /**
     * Records whether the player was playing at the last tap on the video or OK button.
     */
    public boolean wasPlaying;


    public PLShortVideoTranscoder transcoder;
    public PLShortVideoTrimmer trimmer;
    public PLMediaFile mediaFile;
    public int frameCount;
    public int handWidth;

    /**
     * Asks for confirmation. Only the confirm button stops the player and closes the screen;
     * cancel just dismisses the dialog.
     */
    public final void exit() {
        MessageDialog mDialog = new MessageDialog(this);
        mDialog.setContentText("是否放弃编辑？");

        View.OnClickListener confirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                stopPlayerAndFinish(CCMVideoTrimActivity.this);
                CCMVideoTrimActivity.this.finish();
            }
        };
        mDialog.setNegativeButton("确认", confirmClickListener);

        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        };
        mDialog.setPositiveButton("取消", cancelClickListener);
        mDialog.show();
    }

    /**
     * Long videos get one thumbnail per interval, e.g. 30000 ms / (15000/9 ≈ 1666.7) = 18. Videos
     * up to 15 s always get 9.
     */
    public final int getThumbnailCount() {
        if (durationMs > maxTrimMs) {
            return (int) Math.ceil(durationMs / thumbnailIntervalMs);
        }
        return 9;
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onClick(View v) {

        // Shows the play button and sets wasPlaying when the player is running, and hides it
        // otherwise.
        if (v.getId() == R.id.activity_video_touch_view) {
            if (videoView != null) {
                if (player.isPlaying()) {
                    playButton.setVisibility(View.VISIBLE);
                    wasPlaying = true;
                } else {
                    playButton.setVisibility(View.GONE);
                    wasPlaying = false;
                }
            }
        } else if (v.getId() == R.id.activity_video_trim_back) {
            exit();
        } else if (v.getId() == R.id.activity_video_trim_ok) {
            if (videoView != null) {
                if (player.isPlaying()) {
                    playButton.setVisibility(View.VISIBLE);
                    wasPlaying = true;
                }
            }
            if (mCircleProgressDialog == null) {
                mCircleProgressDialog = new CircleProgressDialog(this);
            }
            mCircleProgressDialog.progressText.setText("视频剪辑中...");
            mCircleProgressDialog.show();
            // Any earlier output at the trim and transcode paths is removed first. A failure here
            // is swallowed, so trimming still starts.
            try {

                File file = new File(StoragePaths.trimmedDir);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                // a leftover file that cannot be removed is ignored
            }

            try {

                File file = new File(StoragePaths.transcodedDir);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                // a leftover file that cannot be removed is ignored
            }

            // The output directory must exist before the trimmer writes. The trimmer is built once
            // and reused on later OK presses, always writing to trimmedDir.
            new File(StoragePaths.videoDir).mkdirs();
            if (trimmer == null) {
                trimmer = new PLShortVideoTrimmer(this, videoPath, StoragePaths.trimmedDir);
            }
            // Accurate mode cuts at the exact startMs/endMs. The result goes to
            // TrimResultCallback, which holds this activity.
            trimmer.trim(startMs, endMs, PLShortVideoTrimmer.TRIM_MODE.ACCURATE, new TrimResultCallback(this));
        }

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("path");

        setContentView(R.layout.activity_video_trim_layout);

        backButton = findViewById(R.id.activity_video_trim_back);
        okButton = findViewById(R.id.activity_video_trim_ok);
        playButton = findViewById(R.id.activity_video_trim_player_start);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.activity_video_touch_view).setOnClickListener(this);

        videoView = (TXCloudVideoView) findViewById(R.id.texture_view);
        videoView.setOnClickListener(this);
        videoView.setKeepScreenOn(true);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        player = new TXVodPlayer(this);
        player.setPlayerView(videoView);
        // Error events close the screen. Progress events keep the playhead and playback inside
        // startMs..endMs.
        player.setVodListener(new ITXVodPlayListener() {
            public int eventCounter = 0;
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle bundle) {
                // Negative event codes are errors, and the screen is closed without further
                // handling.
                if (event < 0) {
                    String text = "xyzIMediaPlayer -> onPlayEvent event:" + event + " bundle:" + bundle;

                    stopPlayerAndFinish(CCMVideoTrimActivity.this);
                    CCMVideoTrimActivity.this.finish();
                    return;
                }
                switch (event) {
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                        //播放进度
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int modu = eventCounter++ % 30;
                        if (videoView == null) {
                            break;
                        }
                        long mSec = progress;
                        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams)progressLine.getLayoutParams();
                        FrameLayout.LayoutParams mLeftParams = (FrameLayout.LayoutParams) leftHand.getLayoutParams();
                        // When playback is outside the window, the playhead is parked at the
                        // window's left edge and the player seeks a little past startMs.
                        // seekStepMs grows by 100 on each such event (200, 300, …), so repeated
                        // misses seek further in.
                        if (mSec > endMs || mSec < startMs) {

                            progressParams.leftMargin = mLeftParams.leftMargin + handWidth;
                            seekStepMs +=100 ;
                            player.seek(((float)(startMs + seekStepMs) / 1000));
                        } else {
                            // Once playback is more than a second past startMs, the seek step is
                            // reset for the next time playback leaves the window.
                            if (mSec > startMs + 1000) {
                                seekStepMs = 100;
                            }
                            float mx1 = mLeftParams.leftMargin + handWidth;
                            // Converts the elapsed time to pixels, e.g. margin 0 + hand 60 + 3000
                            // ms / 16.67 ms/px ≈ 240 px.
                            int mx = (int) (mx1 + (mSec - startMs) / msPerPixel );

                            // Keeps the playhead at least 7 dp left of the right handle so it
                            // never overlaps it.
                            if (mx + ScreenUtil.dip2px(7) > rightHand.getX()) {
                                progressParams.leftMargin = (int) (rightHand.getX() - ScreenUtil.dip2px(7));
                            } else {
                                progressParams.leftMargin = mx;

                            }

                        }
                        progressLine.setLayoutParams(progressParams);
                        break;

                    // Playback has started, which ends the loading state entered before the media
                    // file was opened.
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        addLoadingDismissListener(null);
                        dismissProgerssDialog();
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_END://播放结束
                        stopPlayerAndFinish(CCMVideoTrimActivity.this);
                        CCMVideoTrimActivity.this.finish();
                        break;
                    case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION://分辨率改变
                        int videoWidth = bundle.getInt("VIDEO_WIDTH");
                        int videoHeight = bundle.getInt("VIDEO_HEIGHT");

                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle bundle) {

            }
        });
        videoView.setKeepScreenOn(true);

        player.setRenderRotation(0);
        player.setRenderMode(1);//适应屏幕
        player.enableHardwareDecode(true);
        player.setLoop(true);
        player.setAutoPlay(true);


        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
        txVodPlayConfig.setAutoRotate(true);//自动旋转[竖版，竖转竖]
        // Progress events every 30 ms give the frequent updates the playhead movement and window
        // clamping depend on.
        txVodPlayConfig.setProgressInterval(30);//设置进度回调间隔
        txVodPlayConfig.setEnableAccurateSeek(true);
        player.setConfig(txVodPlayConfig);


        loading(true);
        mediaFile = new PLMediaFile(videoPath);
        videoWidth = mediaFile.getVideoWidth();
        videoHeight = mediaFile.getVideoHeight();
        durationMs = mediaFile.getDurationMs();

        View tips = findViewById(R.id.activity_video_length_tips);
        if (durationMs > maxTrimMs) {
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }

        // The 9 segments span at most 15 s. For example, 12000 ms gives 1333.3 ms per thumbnail
        // and 60000 ms gives 1666.7 ms.
        thumbnailIntervalMs = (float) (durationMs > maxTrimMs ? maxTrimMs : durationMs) / SEGMENT_COUNT;

        frameCount = mediaFile.getVideoFrameCount(false);

        leftHand = findViewById(R.id.activity_video_trim_hand_left);
        rightHand = findViewById(R.id.activity_video_trim_hand_right);
        // Layout has not run yet, so the handle is measured with an unspecified spec to get its
        // width for the pixel math below.
        leftHand.measure(0, 0);
        handWidth = leftHand.getMeasuredWidth();
        topLine = findViewById(R.id.activity_video_trim_line_top);
        bottomLine = findViewById(R.id.activity_video_trim_line_bottom);
        progressLine = findViewById(R.id.activity_video_trim_line_progress);
        selectLengthText = (TextView) findViewById(R.id.activity_video_select_length);

        leftHand.setOnTouchListener(new TrimStartHandleTouchListener(this));
        rightHand.setOnTouchListener(new TrimEndHandleTouchListener(this));
        progressLine.setOnTouchListener(new TrimPlayheadTouchListener(this));

        // Splits the space between the two handles into 9 equal cells, e.g. (1080 - 2*60) / 9 =
        // 106 px.
        thumbnailWidth = (int) ((ScreenMetrics.screenWidth - handWidth * 2) / SEGMENT_COUNT);
        thumbnailHeight = ScreenUtil.dip2px(65);
        frameList = (RecyclerView) findViewById(R.id.activity_video_trim_frame_list);
        frameAdapter = new FrameAdapter();
        frameList.setAdapter(frameAdapter);
        // Keeps that many off-screen items without rebinding them, and each rebind would start a
        // new frame-decoding task.
        frameList.setItemViewCacheSize(getThumbnailCount());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager);
        frameList.addOnScrollListener(new TrimScrollListener(this));

        trimAreaWidth = (int) (ScreenMetrics.screenWidth - handWidth * 2);

        startMs = 0;
        // At 15 s or more, the window starts as the first 15 s across the full area. Shorter
        // videos start fully selected.
        if (durationMs >= maxTrimMs) {
            windowWidth = (trimAreaWidth / 3);
            msPerPixel = (float) maxTrimMs / trimAreaWidth;

            selectLengthText.setText("已选取：15秒");
            endMs = maxTrimMs;
        } else {
            // The 5 s minimum in pixels, e.g. 900 * 5000 / 10000 = 450 for a 10 s video.
            windowWidth = (int) (trimAreaWidth * minTrimMs / durationMs);
            msPerPixel = (float) durationMs / trimAreaWidth;
            selectLengthText.setText("已选取：" + CommonParams.divide(durationMs, 1000d, 0) + "秒");
            endMs = durationMs;
        }
        try {
            // Playback starts last, after startMs, endMs and msPerPixel are set, because progress
            // events read them.
            player.startPlay(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        dismissProgerssDialog();
        super.onDestroy();
        // The player is stopped here as well as on the exit paths, since the activity can also be
        // destroyed by the system.
        player.stopPlay(true);
        videoView.onDestroy();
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
        // Clearing the view makes the progress handler and updateTrimRange skip their work if they
        // run after destruction.
        videoView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.onPause();
        player.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.onResume();
        player.resume();
    }

    /**
     * Pauses the view, stops the player and finishes the activity. It is static, so listener
     * classes holding the activity can call it.
     */
    public static void stopPlayerAndFinish(
            CCMVideoTrimActivity editActivity) {
        if (editActivity.videoView != null) {
            editActivity.videoView.onPause();//暂停
        }
        editActivity.player.stopPlay(false);//停止TXVodPlayer内部播放并清空守台
        editActivity.finish();
    }

    /**
     * Recomputes the window from the handles' x positions and seeks to the point that matches the
     * dragged control.
     */
    public static void updateTrimRange(CCMVideoTrimActivity editActivity,
                                       int touchType) {
        if (editActivity.videoView != null) {
            editActivity.startMs = (long) ((editActivity.leftHand.getX() - editActivity.leftOffset) * editActivity.msPerPixel);
            // Pixels between the handles' inner edges. For example, right 420 - left 60 - hand 60
            // = 300 px, which at 16.67 ms/px gives 5000 ms, so endMs = 1000 + 5000.
            float mDValue = (editActivity.rightHand.getX() - editActivity.leftHand.getX() - editActivity.handWidth);
            editActivity.endMs = (long) (editActivity.startMs + mDValue * editActivity.msPerPixel);
            float msm = mDValue * editActivity.msPerPixel;


            // The selected length is shown in whole seconds, divided by 1000 with 0 decimals.
            editActivity.selectLengthText.setText("已选取：" + CommonParams.divide(msm, 1000d, 0) + "秒");

            long seekToMs = 0;
            // A negative value seeks to startMs, 0 seeks to the playhead's time inside the window,
            // and a positive value seeks to endMs.
            if (touchType < 0) {
                seekToMs = editActivity.startMs;
            } else if (touchType == 0) {
                //拖拽竖线
                seekToMs = (long) (editActivity.startMs + (editActivity.progressLine.getX() - editActivity.handWidth - editActivity.leftHand.getX()) * editActivity.msPerPixel);
            } else {
                //左右滑块
                seekToMs = editActivity.endMs;
            }

            // TXVodPlayer.seek takes seconds, so milliseconds are divided by 1000.
            editActivity.player.seek(((float)seekToMs) / 1000);
        }
    }

    /**
     * Declared after onCreate but initialized with the instance, so it is already 9 when onCreate
     * divides by it.
     */
    public int SEGMENT_COUNT = 9;

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FrameViewHolder(View parent) {
            super(parent);
            thumbnail = (ImageView) parent.findViewById(R.id.thumbnail);
        }
    }

    /**
     * The first and last items are 39 dp spacers without frames. The items between them show
     * thumbnails decoded asynchronously at thumbnailIntervalMs steps.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_trim_item_frame, parent, false);
            return new FrameViewHolder(holderView);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbnailWidth, thumbnailHeight);
            // Position 0 and position count+1 are the spacers, so only their width differs from a
            // thumbnail cell.
            if (position == 0) {
                params.width = ScreenUtil.dip2px(39);
            } else if (position == getThumbnailCount() + 1) {
                params.width = ScreenUtil.dip2px(39);
            } else {
                params.width = thumbnailWidth;

            }
            holder.thumbnail.setLayoutParams(params);
            if (position != 0 && position != getThumbnailCount() + 1) {
                ImageView thumbnailView = holder.thumbnail;
                // The first thumbnail sits at position 1, so it maps to 0 ms. With a 1333.3 ms
                // interval, position 4 maps to 3999 ms.
                long timeMs = (long) ((position - 1) * thumbnailIntervalMs);
                new ThumbnailLoadTask(thumbnailView, timeMs, thumbnailWidth,
                        thumbnailHeight, mediaFile).execute();
            }
        }

        /**
         * For 18 thumbnails this returns 20, i.e. two spacers plus the frames. When the count is
         * 9, one item is subtracted, giving 10.
         */
        @Override
        public int getItemCount() {
            if (getThumbnailCount() == 9) {
                return getThumbnailCount() + DEFAULT_OFFSET - 1 + 2;
            } else {
                return getThumbnailCount() + DEFAULT_OFFSET + 2;
            }
        }
    }

    /**
     * Decodes one frame off the main thread and posts it into an ImageView that may already have
     * been recycled or destroyed.
     */
    public static class ThumbnailLoadTask extends AsyncTask<Void, Void, PLVideoFrame> {

        /**
         * A weak reference, so a pending decode does not keep the view alive. A cleared reference
         * means the result is dropped.
         */
        public WeakReference<ImageView> thumbnailView;
        public long timeMs;
        public PLMediaFile mediaFile;

        public ThumbnailLoadTask(ImageView thumbnailView, long timeMs, int width, int height, PLMediaFile mediaFile) {
            this.thumbnailView = new WeakReference<>(thumbnailView);
            this.timeMs = timeMs;
            this.mediaFile = mediaFile;

        }

        @Override
        public PLVideoFrame doInBackground(Void... params) {
            // Runs on the AsyncTask worker. execute() uses the serial executor, so decodes run one
            // at a time in bind order.
            return mediaFile.getVideoFrameByTime(timeMs, false);
        }

        @Override
        public void onPostExecute(PLVideoFrame frame) {
            super.onPostExecute(frame);
            ImageView imageView = thumbnailView.get();

            if (imageView != null && frame != null) {
                // The frame's own rotation is applied to the view, so rotated videos show upright
                // thumbnails.
                int rotation = frame.getRotation();
                imageView.setImageBitmap(frame.toBitmap());
                imageView.setRotation(rotation);
            }


        }
    }
}
