/*
 * Debounced tap handler that chooses between resending a message and downloading its attachment.
 * Outgoing failed messages are resent unless their local extension holds a disableResend entry.
 * Other outgoing messages with a file attachment are downloaded when both the path and the
 * thumbnail path are empty, and any remaining outgoing messages are resent. Incoming messages with
 * a file attachment are downloaded.
 */
package app.chat.message.item;

import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.core.async.DebouncedClickListener;

import java.util.Objects;

public class ResendClickListener extends DebouncedClickListener {

   public final MessageViewHolder holder;

   public ResendClickListener(MessageViewHolder holder) {
       this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        MessageAdapter.SessionHolder sessionHolder = ((MessageAdapter) holder.adapter).sessionHolder;
        IMMessage message = holder.message;
        ChatPresenter.ChatAudioListener listener = (ChatPresenter.ChatAudioListener) sessionHolder;
        // A missing session holder ends the click with a NullPointerException before any action is
        // taken.
        Objects.requireNonNull(listener);
        MsgDirectionEnum enumStatus = message.getDirect();
        if (enumStatus == MsgDirectionEnum.Out) {
            if (message.getStatus() == MsgStatusEnum.fail) {
                // A null local extension counts as resend allowed.
                if (message.getLocalExtension() == null || message.getLocalExtension().get("disableResend") == null) {
                    listener.resend(message);
                }
            } else if (message.getAttachment() instanceof FileAttachment) {
                FileAttachment attachment = (FileAttachment) message.getAttachment();
                // A download starts only when neither a local file nor a thumbnail path exists;
                // otherwise the tap does nothing.
                if(TextUtils.isEmpty(attachment.getPath())&&TextUtils.isEmpty(attachment.getThumbPath())){
                    if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        // 下载附件
                        AVChatHelper.downloadAttachment(message,true);
                    }
                }
            }else {
                listener.resend(message);
            }
        }else {
            if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                // 下载附件
                AVChatHelper.downloadAttachment(message,true);
            }
        }
    }
}
