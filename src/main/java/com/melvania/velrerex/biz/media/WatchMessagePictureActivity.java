/*
 * Shows one image message full screen and pages through the session's image messages. onCreate
 * reads the tapped message from the intent, asks the message service for the session's image
 * messages with MessageLoadCallback as receiver, and registers messageObserver for attachment
 * status updates. For a page position, showImage binds that page's zoomable view and makes its
 * message current. It then either loads the downloaded picture or shows a thumbnail while starting
 * a download, keeping the future so a later page change or onDestroy can abort it. The observer
 * finishes the job when the current message's download succeeds or fails.
 */
package com.melvania.velrerex.biz.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.base.UI;
import com.netease.nim.uikit.common.ui.imageview.BaseZoomableImageView;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.media.trim.listeners.MessageLoadCallback;
import app.media.trim.listeners.PictureGestureListener;
import app.media.trim.listeners.PictureLoadRunnable;
import app.media.trim.listeners.SavePictureDialog;

import java.util.ArrayList;
import java.util.List;

public class WatchMessagePictureActivity extends UI {

    public static final String TAG = WatchMessagePictureActivity.class.getSimpleName();

    /**
     * 界面控件
     */
    public ViewPager viewPager;

    /**
     * 数据
     */
    public IMMessage currentMessage;
    public List<IMMessage> messages = new ArrayList<>();
    public PagerAdapter pagerAdapter;
    public Handler handler;
    public int currentIndex = 0;
    public AbortableFuture loadFuture;
    public BaseZoomableImageView imageView;
    public View loadingLayout;
    public SavePictureDialog imageHelper;
    public boolean hasLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_picture_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The message stored under INTENT_EXTRA_IMAGE; its session id and type are used right
        // below to build the query anchor.
        currentMessage = (IMMessage) getIntent().getSerializableExtra("INTENT_EXTRA_IMAGE");
        imageHelper = new SavePictureDialog(this);

        loadingLayout = findViewById(R.id.loading_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager_image);

        // An empty message with time 0 in the same session serves only as the query anchor, and
        // the limit of Integer.MAX_VALUE sets no practical cap on the count.
        final IMMessage anchor = MessageBuilder.createEmptyMessage(currentMessage.getSessionId(),
                currentMessage.getSessionType(), 0);
        MsgTypeEnum type = MsgTypeEnum.image;
        NIMClient.getService(MsgService.class).queryMessageListByType(type, anchor, Integer.MAX_VALUE)
                .setCallback(new MessageLoadCallback(this));

        handler = new Handler();
        AVChatHelper.observeMsgStatus(messageObserver, true);
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer added in onCreate, detaches the adapter and aborts an
        // unfinished download before the activity goes away.
        AVChatHelper.observeMsgStatus(messageObserver, false);
        viewPager.setAdapter(null);
        if (loadFuture != null) {
            loadFuture.abort();
            loadFuture = null;
        }
        super.onDestroy();
    }

    /**
     * 加载图片
     */
    public static void showImage(final WatchMessagePictureActivity activity, final int position) {
        // Aborting first means this field only ever holds the download for the most recently shown
        // page.
        if (activity.loadFuture != null) {
            activity.loadFuture.abort();
            activity.loadFuture = null;
        }
        // When the page is not laid out yet, the whole step is repeated on a later frame.
        if (activity.viewPager.findViewWithTag(position) == null) {
            ViewCompat.postOnAnimation(activity.viewPager, new Runnable() {
                @Override
                public void run() {
                    showImage(activity, position);
                }
            });
            return;
        }
        // The page was just found by its tag, so bindImageView assigns imageView at once and the
        // listener below lands on this page's view.
        activity.bindImageView(position);
        activity.imageView.setImageGestureListener(new PictureGestureListener(activity));

        // Switching currentMessage here makes messageObserver ignore status events for the page
        // that was left.
        activity.currentMessage = activity.messages.get(position);
        if (activity.isImageDownloaded(activity.currentMessage)) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.handler.post(new PictureLoadRunnable(activity, activity.currentMessage));

        } else {
            String thumb = ((ImageAttachment) activity.currentMessage.getAttachment()).getThumbPath();
            String source = ((ImageAttachment) activity.currentMessage.getAttachment()).getPath();
            Bitmap bitmap = null;
            // Prefers the local thumbnail, falls back to the local source file, and uses the
            // default drawable when neither yields a bitmap.
            if (!TextUtils.isEmpty(thumb)) {
                bitmap = ImageUtil.rotateBitmapInNeeded(thumb, BitmapDecoder.decodeSampledForDisplay(thumb));
            } else if (!TextUtils.isEmpty(source)) {
                bitmap = ImageUtil.rotateBitmapInNeeded(source, BitmapDecoder.decodeSampledForDisplay(source));
            }
            if (bitmap != null) {
                activity.imageView.setImageBitmap(bitmap);
            } else {
                activity.imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_default));
            }

            // The spinner shows only when no local full-size path exists yet; a page with a local
            // source but no transferred status is shown without it while the download runs.
            if (TextUtils.isEmpty(((ImageAttachment) activity.currentMessage.getAttachment()).getPath())) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                activity.loadingLayout.setVisibility(View.GONE);
            }

            // Completion or failure of this download arrives through messageObserver.
            activity.loadFuture = AVChatHelper.downloadAttachment(activity.currentMessage, false);
        }
    }

    /**
     * 图片是否已经下载
     */
    public final boolean isImageDownloaded(IMMessage message) {
        return message.getAttachStatus() == AttachStatusEnum.transferred
                && !TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath());
    }

    public Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {

            // Events for other messages are dropped, as are matching ones that arrive after the
            // activity is destroyed.
            if (message.isTheSame(currentMessage)) {
                if (isDestroyedCompat()) {
                    return;
                }
                if (isImageDownloaded(message)) {
                    loadingLayout.setVisibility(View.GONE);
                    handler.post(new PictureLoadRunnable(WatchMessagePictureActivity.this, message));
                } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                    loadingLayout.setVisibility(View.GONE);
                    if (imageView != null) {
                        imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_download_failed));
                    }
                    Toast.makeText(WatchMessagePictureActivity.this, R.string.download_picture_fail, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Takes the zoomable image view from the page tagged with this position, posting itself again
     * on each animation frame until that page exists.
     */
    public void bindImageView(final int position) {
        View pagerView = viewPager.findViewWithTag(position);
        if (pagerView == null) {
            // the pager page is not laid out yet, retry on the next frame
            ViewCompat.postOnAnimation(viewPager, new Runnable() {
                @Override
                public void run() {
                    bindImageView(position);
                }
            });
        } else {
            imageView = (BaseZoomableImageView) pagerView.findViewById(R.id.watch_image_view);
        }
    }
}
