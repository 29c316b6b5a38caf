/*
 * Binds a chat row for an SDK call record and lets a tap start a new call of the same kind.
 * bindView picks the left or right icon by direction and by audio or video type, colors the state
 * text, then fills that text from the attachment's state ordinal. onItemClick hands the call type
 * to the adapter's session holder unless a call is already running.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

import app.chat.p2p.MessageAdapter;
import app.avchat.ui.AvChatManager;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

public class AvchatMessageViewHolder extends MessageViewHolder {

    public ImageView typeImage;
    public ImageView typeImageRight;
    public TextView stateText;

    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    public void findViews() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);

        typeImageRight = (ImageView) findView(R.id.message_item_avchat_type_in_img_right);
    }

    @Override
    public void bindView() {
        // With no attachment nothing is rebound, so a reused row keeps whatever it showed for its
        // previous message.
        if (message.getAttachment() == null) {
            return;
        }

        boolean isLeft = isIncoming();
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Incoming rows show only the left icon with grey text; outgoing rows show only the right
        // icon with white text.
        if (isLeft) {
            setSideVisibility(false);
            if (attachment.getType() == AVChatType.AUDIO) {
                typeImage.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                typeImage.setImageResource(R.drawable.avchat_left_type_video);
            }

            StringBuildHelper.setTextColorFromResource(context, R.color.color_grey_999999, stateText);
        } else {
            setSideVisibility(true);
            if (attachment.getType() == AVChatType.AUDIO) {
                typeImageRight.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                typeImageRight.setImageResource(R.drawable.avchat_right_type_video);
            }

            stateText.setTextColor(Color.WHITE);
        }

        // Ordinals with no case, such as 4, leave the text empty.
        String text = "";
        AVChatAttachment attachment2 = (AVChatAttachment) message.getAttachment();
        // Ordinal 0 shows the call-time label followed by TimeUtil.secToTime of the duration.
        // Ordinals 1 and 2 choose their text by direction. Ordinal 3 gives one fixed text on both
        // sides, the same text an outgoing row gets for ordinal 1.
        switch (attachment2.getState().ordinal()) {
            case 0:
                text = context.getString(R.string.avchat_time) + TimeUtil.secToTime(attachment2.getDuration());
                break;
            case 1:
                if (isLeft) {
                    text = "对方已取消";
                } else {
                    text = "已取消";
                }
                break;
            case 3:
                text = "已取消";
                break;
            case 2:
                if (isLeft) {
                    text = context.getString(R.string.avchat_refuse);
                } else {
                    text = "对方已拒绝";
                }
                break;
            default:
                break;
        }

        stateText.setText(text);
    }

    @Override
    public void onItemClick() {
        // A tap during an ongoing call only shows a toast and starts nothing.
        if (AvChatManager.getInstance().isInCalling()) {
            ToastUtil.showToast("正在通话中");
            return;
        }
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // The cast requires the holder to be bound by a MessageAdapter; any other adapter throws
        // ClassCastException here.
        MessageAdapter.SessionHolder uiEventSink = ((MessageAdapter) adapter).sessionHolder;
        uiEventSink.onAudioVideoClick(attachment.getType());
    }

    /**
     * Exactly one of the two icons is visible: true shows the right one and hides the left.
     */
    public final void setSideVisibility(boolean right) {
        typeImage.setVisibility(right ? View.GONE : View.VISIBLE);
        typeImageRight.setVisibility(right ? View.VISIBLE : View.GONE);
    }
}
