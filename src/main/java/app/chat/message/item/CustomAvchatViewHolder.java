/*
 * Binds a chat row for an app-defined call record and lets a tap start a new call. It shares its
 * layout with the SDK call row, and the icon side and text color follow the message direction in
 * the same way. The text comes from the attachment's own msg, boyMsg or girlMsg fields. A tap
 * turns payloadType into an AVChatType and passes it to the adapter's session holder, unless a
 * call is already running.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.state.SessionState;
import app.chat.p2p.MessageAdapter;
import app.avchat.ui.AvChatManager;
import app.chat.attachment.AvChatCustomAttachment;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

/**
 * Row for an app-defined call record; payloadType == 3 means audio and any other value means video.
 */
public class CustomAvchatViewHolder extends MessageViewHolder {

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
        // With no attachment the method returns before touching any view, so a reused row keeps
        // its previous icons and text.
        if (message.getAttachment() == null) {
            return;
        }
        boolean isLeft = isIncoming();
        AvChatCustomAttachment attachment = (AvChatCustomAttachment) message.getAttachment();
        // Incoming rows show the left icon with grey text; outgoing rows show the right icon with
        // white text.
        if (isLeft) {
            setSideVisibility(false);
            if (attachment.payloadType == 3) {
                typeImage.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                typeImage.setImageResource(R.drawable.avchat_left_type_video);
            }
            StringBuildHelper.setTextColorFromResource(context, R.color.color_grey_999999, stateText);
        } else {
            setSideVisibility(true);
            if (attachment.payloadType == 3) {
                typeImageRight.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                typeImageRight.setImageResource(R.drawable.avchat_right_type_video);
            }
            stateText.setTextColor(Color.WHITE);
        }
        String data = "";
        AvChatCustomAttachment attachment2 = (AvChatCustomAttachment) message.getAttachment();
        // With no askUid, msg is shown. On a timeout where askUid equals the session uid as
        // text, it shows boyMsg or girlMsg by askUid; every other case shows girlMsg.
        if (TextUtils.isEmpty(attachment2.askUid)) {
            data = attachment2.msg;
        } else if (attachment2.timeout && StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid,"").equals(attachment2.askUid)) {
            data = attachment2.askUid.equals(attachment2.boyUid) ?
                    attachment2.boyMsg : attachment2.girlMsg;
        }else{
            data= attachment2.girlMsg;
        }
        stateText.setText(data);
    }

    @Override
    public void onItemClick() {
        // While a call is in progress the tap only shows a toast.
        if (AvChatManager.getInstance().isInCalling()) {
            ToastUtil.showToast("正在通话中");
            return;
        }
        AvChatCustomAttachment attachment = (AvChatCustomAttachment) message.getAttachment();
        AVChatType callType = attachment.payloadType == 3 ? AVChatType.AUDIO : AVChatType.VIDEO;
        // This cast needs the holder to sit in a MessageAdapter; otherwise it throws
        // ClassCastException.
        MessageAdapter.SessionHolder uiEventSink = ((MessageAdapter) adapter).sessionHolder;
        uiEventSink.onAudioVideoClick(callType);
    }

    /**
     * Exactly one icon is visible; true shows the right icon and hides the left.
     */
    public final void setSideVisibility(boolean right) {
        typeImage.setVisibility(right ? View.GONE : View.VISIBLE);
        typeImageRight.setVisibility(right ? View.VISIBLE : View.GONE);
    }
}
