/*
 * Base for rows that show a media thumbnail with upload or download progress. refreshContent picks
 * the thumbnail source: first the saved thumbnail path, then a path the subclass derives through
 * resolveThumbPath, then a default image plus a download. loadThumbnail sizes thumbView from the
 * decoded file or from the attachment's stored width and height, then loads it. The progress
 * cover, bar and text show only while a message is sending or while a received attachment
 * transfers.
 */
package app.chat.message.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import app.chat.p2p.MessageAdapter;
import app.coroutine.context.CommonParams;

import java.io.File;

public abstract class FileThumbMessageItem extends PropHelper {

    public MsgThumbImageView thumbView;
    public TextView progressText;
    public View progressCover;

    /**
     * Upper width bound for thumbnails, 0.515625 of the screen width; e.g. 1080 px gives 556 px.
     */
    public static int getThumbMaxWidth() {
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    @Override
    public void findViews() {
        thumbView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    public void refreshContent() {
        // The attachment must be a FileAttachment. A saved thumbnail path wins over the file path,
        // which the subclass maps to a thumbnail path.
        FileAttachment msgAttachment = (FileAttachment) message.getAttachment();
        String thumbPath = msgAttachment.getPath();
        String thumbPathForSave = msgAttachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPathForSave)) {
            loadThumbnail(thumbPathForSave, msgAttachment.getExtension());
        } else if (!TextUtils.isEmpty(thumbPath)) {
            thumbPath = resolveThumbPath(thumbPath);
            loadThumbnail(thumbPath, msgAttachment.getExtension());
        } else {
            loadThumbnail(null, msgAttachment.getExtension());
            // With neither path set, only the transferred and def states start a download; other
            // states such as fail or transferring do not trigger one here.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }

        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // dragSquare is updated only when no local file exists, and it shows after a failed send
        // or download.
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                dragSquare.setVisibility(View.VISIBLE);
            } else {
                dragSquare.setVisibility(View.GONE);
            }
        }

        // Sent messages show progress while sending, and received ones while the attachment
        // transfers.
        if (message.getStatus() == MsgStatusEnum.sending || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(CommonParams.formatProgress(((MessageAdapter) adapter).getProgress(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the attachment's file path to the path that is loaded as the thumbnail.
     */
    public abstract String resolveThumbPath(String path);

    /**
     * 加载消息图片
     *
     * @param thumbnailPath 缩略图路径
     */
    public final void loadThumbnail(String thumbnailPath, String extension) {
        // Bounds come from decoding the file. With no path or a null decode, image and video
        // messages fall back to the sizes stored in the attachment, and other types leave
        // thumbView's size unchanged.
        int[] bounds = null;
        if (thumbnailPath != null) {
            bounds = BitmapDecoder.decodeBound(new File(thumbnailPath));
        }

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        // 尺寸
        if (bounds != null) {
            // The display size is fitted to getThumbMaxWidth and a second bound of 0.2375 of the
            // screen width; e.g. 1080 px gives 556 and 256.
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                    bounds[0], bounds[1], getThumbMaxWidth(), (int) (0.2375 * ScreenUtil.screenWidth));
            // 调整显示大小
            int width = imageSize.width;
            int height = imageSize.height;
            for (View view : new View[]{thumbView}) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        }

        // 显示
        if (thumbnailPath != null) {
            // A path loads at up to the max width in each direction over the rounded placeholder
            // shape; no path shows the default image.
            thumbView.loadAsPath(thumbnailPath, getThumbMaxWidth(), getThumbMaxWidth(), R.drawable.shape_r16_333333, extension);
        } else {
            thumbView.loadAsResource(R.drawable.nim_image_default, R.drawable.shape_r16_333333);
        }
    }

    @Override
    public int getExtraWidth() {
        return 0;
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }
}
