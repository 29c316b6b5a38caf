/*
 * Shows a file message inside the shared message frame: a fixed chat icon, the attachment's
 * display name, and either a size and download-state line or a transfer progress bar. The frame
 * inflates the file layout and calls findContentViews once, then calls bindContent on each
 * refresh. bindContent stores the attachment in fileAttachment before showDownloadStatus reads it,
 * so showDownloadStatus must only run after that assignment.
 */
package app.chat.message.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

import app.chat.p2p.MessageAdapter;

public class FileMessageHolder extends MessageViewHolder{

    public ImageView iconImage;
    public TextView nameText;
    public TextView statusText;
    public ProgressBar progressBar2;
    /**
     * Set on every bindContent call; showDownloadStatus reads its size and save path.
     */
    public FileAttachment fileAttachment;

    /**
     * Builds the formatted size, two spaces, then the downloaded or not-downloaded label. The
     * label depends on whether a file exists at the attachment's save path, not on the transfer
     * status.
     */
    public final void showDownloadStatus() {
        statusText.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.GONE);

        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(fileAttachment.getSize()));
        sb.append("  ");
        sb.append(AttachmentStore.isFileExist(fileAttachment.getPathForSave()) ?
                context.getString(R.string.file_transfer_state_downloaded) :
                context.getString(R.string.file_transfer_state_undownload));
        statusText.setText(sb.toString());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void findContentViews() {
        iconImage = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameText = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusText = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar2 = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void bindContent() {
        fileAttachment = (FileAttachment) message.getAttachment();
        String path = fileAttachment.getPath();

        iconImage.setImageResource(android.R.drawable.stat_notify_chat);
        nameText.setText(fileAttachment.getDisplayName());

        // With a non-empty local path only the size is shown, and the attachment status is never
        // read.
        if (!TextUtils.isEmpty(path)) {
            statusText.setVisibility(View.VISIBLE);
            String sizeStr = FileUtil.formatFileSize(fileAttachment.getSize());
            statusText.setText("" + sizeStr);
            progressBar2.setVisibility(View.GONE);
        } else {
            AttachStatusEnum status = message.getAttachStatus();
            switch (status) {
                case def:
                    showDownloadStatus();
                    break;
                case transferred:
                    showDownloadStatus();
                    break;
                case transferring: // 传输中
                    statusText.setVisibility(View.GONE);
                    progressBar2.setVisibility(View.VISIBLE);
                    // The adapter's progress for this message is multiplied by 100 and cut to an
                    // int, so 0.456 gives 45; the cast requires the adapter to be a
                    // MessageAdapter.
                    int progress = (int) (100 * ((MessageAdapter) adapter).getProgress(message));
                    progressBar2.setProgress(progress);
                    break;
                case fail:
                    showDownloadStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The frame applies this to incoming messages and getRightBackgroundRes to outgoing ones.
     */
    @Override
    public int getLeftBackgroundRes() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int getRightBackgroundRes() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
