/*
 * Shows one image message full screen under a cover image, reveals the real image only while a
 * finger is held down, and closes on a quick tap, at the end of the countdown, or when there is no
 * watch time. The constructor builds the views, starts a WatchCountDownTimer and registers
 * messageObserver, and dispatchTouchEvent drives updateView through longPressRunnable delayed on
 * the shared handler. When the attachment is not yet downloaded, updateView shows the thumbnail
 * and starts a download, and messageObserver loads the image once the transfer ends. dismiss stops
 * the timer, drops the pending runnable and unregisters the observer.
 */
package app.cache.watch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.live.view.RoundProgressBar;
import com.netease.nim.uikit.common.ui.imageview.BaseZoomableImageView;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.attachment.FileMessageAttachment;

public class ImageWatchDialog extends Dialog {

    public BaseZoomableImageView imageView;

    public LinearLayout longClickLayout;
    public TextView timeText;

    public RelativeLayout progressLayout;

    public RoundProgressBar progressBar;
    public TextView progressTimeText;

    /**
     * Seconds left to watch when the dialog opens; the countdown runs for this plus one second.
     */
    public int offsetSeconds;

    /**
     * Watch time in seconds read from the attachment; times 1000 it becomes the progress bar
     * maximum, and 0 closes the dialog at once.
     */
    public int totalSeconds;

    public IMMessage message;

    public Handler handler;

    /**
     * Time of the last ACTION_DOWN, used to tell a quick tap from a hold.
     */
    public long lastTouchTime;

    public CountDownTimer countDownTimer;

    /**
     * Runs 400 ms after a finger goes down unless the finger lifts first, and swaps the cover for
     * the real image.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            updateView(true);
        }
    };

    public ImageWatchDialog(Context context, IMMessage message, int offsetSeconds) {
        // 全屏
        super(context, R.style.msDialogTheme);

        this.message = message;
        this.offsetSeconds = offsetSeconds;

        totalSeconds = ((FileMessageAttachment) message.getAttachment()).time;

        // Bound to the looper of the thread that builds the dialog; longPressRunnable and
        // ImageLoadTask both run there.
        handler = new Handler();

        // 设置window属性
        Window window = this.getWindow();
        window.setContentView(R.layout.dialog_bar_watch);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 各功能组件
        imageView = findViewById(R.id.bar_watch_image);
        longClickLayout = findViewById(R.id.bar_watch_long_click_layout);
        timeText = findViewById(R.id.bar_watch_long_click_time);
        progressLayout = findViewById(R.id.bar_watch_progress_layout);
        progressBar = findViewById(R.id.bar_watch_progress);
        progressTimeText = findViewById(R.id.bar_watch_progress_time);

        // Opens with the cover shown and the progress layout hidden.
        updateView(false);

        // Example: offsetSeconds 5 gives a 6000 ms countdown ticking every 30 ms, so the first
        // tick shows 5s and onFinish dismisses after about six seconds.
        countDownTimer = new WatchCountDownTimer(this, (this.offsetSeconds + 1) * 1000, 30);
        countDownTimer.start();

        // messageObserver is a field initializer, so it is already set here even though it is
        // declared below the constructor.
        AVChatHelper.observeMsgStatus(messageObserver, true);

        // 自动关闭
        if (totalSeconds == 0) {
            dismiss();
        }
        // Both values are in milliseconds to match what WatchCountDownTimer.onTick writes; offset
        // 5 and total 10 give progress 5000 of a 10000 maximum.
        this.setProgress((int) (this.offsetSeconds * 1000), totalSeconds * 1000);
    }

    /**
     * Ready means the transfer has finished and a local path exists; a transferred attachment with
     * an empty path still counts as not ready.
     */
    public final boolean isMediaReady(IMMessage message) {
        return message.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(((FileMessageAttachment) message.getAttachment()).getPath());
    }

    public final void updateView(boolean showOriginImage) {
        if (showOriginImage) {
            // 显示原始大图
            longClickLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);

            if (isMediaReady(message)) {

                // The load is posted rather than run inline, so it happens on a later pass of the
                // handler's looper.
                handler.post(new ImageLoadTask(this, message));
            } else {

                // Until the full image arrives, the thumbnail or the default image stands in; the
                // download started below later reaches messageObserver.
                String path = ((FileMessageAttachment) message.getAttachment()).getThumbPath();
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = ImageUtil.rotateBitmapInNeeded(path, BitmapDecoder.decodeSampledForDisplay(path));
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }else{
                        imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_default));
                    }
                }else{
                    imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_default));
                }

                TextUtils.isEmpty(((FileMessageAttachment) message.getAttachment()).getPath());
                AVChatHelper.downloadAttachment(message, false);
            }
        } else {
            // 显示遮盖层
            imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.bar_watch_long_click_bg));

            longClickLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // The timer and the pending long press are stopped before the handler is dropped, so
        // neither can fire after dismissal; the observer is then unregistered to match the
        // registration in the constructor.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (handler != null) {
            handler.removeCallbacks(longPressRunnable);
        }
        handler = null;
        AVChatHelper.observeMsgStatus(messageObserver, false);

        imageView.clear();
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event is consumed by returning true, so child views never receive touches.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                handler.postDelayed(longPressRunnable, 400);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeCallbacks(longPressRunnable);
                }

                // Example: a release 250 ms after the down dismisses; at 350 ms only the cover is
                // kept; at 500 ms the runnable has already shown the image, and this call covers
                // it again.
                if (System.currentTimeMillis() - lastTouchTime <= 300) {
                    dismiss();
                } else {
                    updateView(false);
                }
                break;
        }

        return true;
    }

    /**
     * 附件状态变化监听
     */
    public Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage netState) {
            // Events for other messages, or events that arrive while the dialog is not showing,
            // are ignored.
            if (netState.isTheSame(message) && isShowing()) {
                // 显示图片
                if (netState.getAttachStatus() == AttachStatusEnum.transferred && isMediaReady(netState)
                        && progressLayout.getVisibility() == View.VISIBLE) {

                    // The image loads here only while the progress layout is visible, meaning a
                    // hold is in progress; otherwise a ready image appears on the next hold
                    // through updateView.
                    handler.post(new ImageLoadTask(ImageWatchDialog.this, netState));
                } else if (netState.getAttachStatus() == AttachStatusEnum.fail) {

                    imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_download_failed));
                }
            }
        }
    };

    /**
     * A zero maximum means there is no watch time, so the dialog closes instead of showing
     * progress.
     */
    private void setProgress(int time, int total) {
        progressBar.setMax(total);
        if (progressBar.getMax() != 0) {
            progressBar.setProgress(time);
        } else {
            dismiss();
        }
    }
}
