/*
 * Renders an image row that is destroyed after a countdown. The row shows a fixed picture and a
 * timer, and a tap opens ImageWatchDialog with the seconds left. refreshContent mirrors the layout
 * by direction, computes burnSeconds from the attachment's limit and send time, and calls
 * startBurnCountdown. That method either shows the destroyed layout and deletes the local file, or
 * starts the adapter's timer. Each tick writes the remaining seconds back into burnSeconds; at the
 * end it is set to 0 and startBurnCountdown runs again, which then takes the destroyed branch.
 */
package app.chat.message.item;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import app.avchat.AVChatHelper;
import app.cache.watch.ImageWatchDialog;
import app.chat.p2p.MessageAdapter;
import app.chat.attachment.FileMessageAttachment;
import app.login.LoginTimestamps;
import app.coroutine.context.CommonParams;

import app.util.ToastUtil;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import e.k.a.GlideRequest;

@Deprecated
public class ImageMessageItem extends PropHelper {

    public MsgThumbImageView thumbView;
    public TextView progressText;
    public RelativeLayout destroyImageLayout;
    public FrameLayout contentLayout;
    public RelativeLayout lookLayout;
    public ImageView recoverIcon;
    public MsgThumbImageView destroyImage;
    public TextView leftTime;
    public TextView rightTime;
    public View progressCover;

    /**
     * Set in refreshContent from the message. Its time is the limit in seconds, and 0 marks an
     * expired image.
     */
    public FileMessageAttachment attachment;

    /**
     * Seconds left; each timer tick keeps it current so playOnClick passes the live value to the
     * dialog.
     */
    public int burnSeconds;

    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_bar_image;
    }

    @Override
    public int getExtraWidth() {
        return 0;
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    @Override
    public void findViews() {
        thumbView = view.findViewById(R.id.nim_message_item_bar_image);
        recoverIcon = view.findViewById(R.id.nim_message_item_bar_image_recover);
        lookLayout = view.findViewById(R.id.nim_message_item_bar_image_look);
        destroyImageLayout = view.findViewById(R.id.nim_message_item_bar_image_destory_layout);
        contentLayout = (FrameLayout) findView(R.id.nim_message_item_bar_image_content_layout);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = view.findViewById(R.id.message_item_thumb_progress_text);
        destroyImage = (MsgThumbImageView) findView(R.id.nim_message_item_bar_image_destory);
        leftTime = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTime = (TextView) findView(R.id.nim_message_item_bar_right_time);
    }

    @Override
    public void refreshContent() {
        // The cast requires a FileMessageAttachment; a null attachment skips the countdown and
        // progress steps below.
        attachment = (FileMessageAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).leftMargin = 0;
            // Received rows sit on the left with 10 dp inner margins. Sent rows get a 12 dp outer
            // margin and -10 dp inner margins on the look and destroyed layouts.
            recoverIcon.setImageResource(R.drawable.im_image_receiver);
            ((FrameLayout.LayoutParams) lookLayout.getLayoutParams()).leftMargin = ScreenUtil.dip2px(10.0f);
            ((FrameLayout.LayoutParams) destroyImageLayout.getLayoutParams()).leftMargin = ScreenUtil.dip2px(10.0f);
        } else {
            leftTime.setVisibility(View.VISIBLE);
            rightTime.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).leftMargin = ScreenUtil.dip2px(12.0f);
            recoverIcon.setImageResource(R.drawable.im_image_sender);
            ((FrameLayout.LayoutParams) lookLayout.getLayoutParams()).leftMargin = -ScreenUtil.dip2px(10.0f);
            ((FrameLayout.LayoutParams) destroyImageLayout.getLayoutParams()).leftMargin = -ScreenUtil.dip2px(10.0f);
        }
        updateLayout();

        if (attachment != null) {
            // Received messages count from the message time, sent ones from the attachment's
            // sendTime.
            long sendTime = isReceivedMessage() ? message.getTime() : attachment.sendTime;
            // elapsedRealtime plus lastLoginTime minus lastSyncTime serves as the current time in
            // ms. The whole seconds since sendTime come off the limit; e.g. time 15 with 9800 ms
            // elapsed gives 15 - 9 = 6.
            burnSeconds = attachment.time - (int) ((SystemClock.elapsedRealtime() + LoginTimestamps.lastLoginTime - LoginTimestamps.lastSyncTime - sendTime) / 1000);
            startBurnCountdown();

            // Like the other branch, this branch hides progressBar when no transfer is running, so
            // it does not stay visible while this view is reused.
            if (message.getStatus() == MsgStatusEnum.sending || message.getAttachStatus() == AttachStatusEnum.transferring) {
                progressCover.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressCover.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

            final MessageAdapter messageAdapter = ((MessageAdapter) adapter);
            // The progress text is set from the adapter even when the bar is hidden.
            progressText.setText(CommonParams.formatProgress(messageAdapter.getProgress(message)));
            coverView.setVisibility(View.GONE);
        }
    }

    private void startBurnCountdown() {
        int time = attachment == null ? 0 : attachment.time;
        // No limit, no seconds left, or more seconds left than the limit all count as destroyed;
        // e.g. 18 left of a 15 s limit after a negative elapsed time.
        if (time == 0 || burnSeconds <= 0 || burnSeconds > time) {
            destroyImage.setVisibility(View.VISIBLE);
            destroyImageLayout.setVisibility(View.VISIBLE);
            lookLayout.setVisibility(View.GONE);
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.GONE);

            // 删除文件
            FileAttachment msgAttachment = attachment;
            // The local file is deleted each time a destroyed row binds, not only when the timer
            // ends.
            if (msgAttachment != null && msgAttachment.getPath() != null) {
                AttachmentStore.delete(attachment.getPath());
            }
            return;
        } else {
            destroyImage.setVisibility(View.GONE);
            destroyImageLayout.setVisibility(View.GONE);
            lookLayout.setVisibility(View.VISIBLE);
        }

        // With no local file, a download starts only from transferred or def status.
        if (TextUtils.isEmpty(attachment.getPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }

        // thumbView shows a fixed drawable with a cross-fade, not the attachment's image.
        GlideRequest<Drawable> request = ToastUtil.glideWith(context).load(R.drawable.im_bar_picture_original);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(thumbView);

        final MessageAdapter messageAdapter = ((MessageAdapter) adapter);
        // Adapter-managed timer keyed by the message uuid; it runs one second longer than
        // burnSeconds and ticks each second.
        CountDownTimer countDown = messageAdapter.startCountdown(message.getUuid(), (burnSeconds + 1) * 1000, 1000, new MessageAdapter.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps burnSeconds equal to the displayed seconds, so a tap opens the dialog with
                // the time that is left.
                burnSeconds = (int) (millisUntilFinished / 1000);
                if (isReceivedMessage()) {
                    rightTime.setText(millisUntilFinished / 1000 + "s");
                } else {
                    leftTime.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // Only the receiver stores time 0 in the message and hands it to
                // AVChatHelper.updateMessageStatus.
                if (isReceivedMessage()) {
                    attachment.time = 0;
                    message.setAttachment(attachment);
                    AVChatHelper.updateMessageStatus(message);
                }
                burnSeconds = 0;
                // With burnSeconds at 0, the rerun takes the destroyed branch, which already
                // deletes the file before the delete below.
                ImageMessageItem.resetBurnCountdown(ImageMessageItem.this);

                // 删除文件
                FileAttachment msgAttachment = attachment;
                if (msgAttachment != null && msgAttachment.getPath() != null) {
                    AttachmentStore.delete(attachment.getPath());
                }
            }
        });

        if (isReceivedMessage()) {
            rightTime.setText(burnSeconds + "s");
            countDown.start();
        } else {
            leftTime.setText(burnSeconds + "s");
            countDown.start();
        }
    }

    @Override
    public void playOnClick() {
        if (message.getStatus() != MsgStatusEnum.success) {
            return;
        }
        // Opens the viewer only while the limit is set and seconds remain, passing the current
        // remainder.
        if (attachment != null && attachment.time != 0 && burnSeconds > 0) {
            new ImageWatchDialog(context, message, burnSeconds).show();
        }

    }

    /**
     * Static entry that the timer's onFinish uses to rerun startBurnCountdown on this row.
     */
    public static void resetBurnCountdown(ImageMessageItem holder) {
        holder.startBurnCountdown();
    }
}
