/*
 * Handles a long press on a message by building and showing a popup menu. The menu entries depend
 * on the message's attachment type and on whether the sender differs from the current user. The
 * listener reaches the chat screen through the adapter's session holder, which it casts to the
 * chat presenter's listener type and on which it stores the created popup.
 */
package app.chat.message.item;

import android.view.Gravity;
import android.view.View;

import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.chat.p2p.MessageMenuItemClickListener;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import lib.im.util.ImUtils;

/**
 * 消息长按，弹出操作菜单
 */
public class MessageLongClickListener implements View.OnLongClickListener {
    public final MessageViewHolder holder;

    public MessageLongClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        // In select mode the long press is not consumed, so the method returns false.
        if (holder.isSelectMode()) {
            return false;
        }

        MessageAdapter.SessionHolder iViewHolder = ((MessageAdapter) (holder.adapter)).sessionHolder;
        if (null != iViewHolder) {
            View relateView = holder.view;
            IMMessage message = holder.message;
            ChatPresenter.ChatAudioListener audioListener = (ChatPresenter.ChatAudioListener) iViewHolder;
            // The input panel is asked to collapse before the check on whether long clicks are
            // enabled.
            audioListener.getiViewHolder().shouldCollapseInputPanel();
            if (audioListener.getiViewHolder().isLongClickEnabled()) {
                String fromAccount = message.getFromAccount();
                boolean enableShowReport= false ;
                if(fromAccount!=null){
                    // The report option shows (enableShowReport) when the sender differs from
                    // SessionState's uid value, and false when the sender is null.
                    boolean sentBySelf = StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", fromAccount);
                    enableShowReport = !sentBySelf;
                }

                // The popup is stored on the listener, replacing any earlier one. Its item clicks
                // go to a MessageMenuItemClickListener bound to this message and view.
                audioListener.popupWindow = new RecentConstactsItemLongClickPopuWindow(relateView.getContext(), RecentConstactsItemLongClickPopuWindow.FROM_MESSAGE_LONG_CLICK, ImUtils.toMenuType(ImUtils.getAttachmentType(message)), enableShowReport);
                audioListener.popupWindow.setmMessageType(ImUtils.toMenuType(ImUtils.getAttachmentType(message)));
                audioListener.popupWindow.setOnPopuItemclickListener(new MessageMenuItemClickListener(audioListener, message, relateView));
                // The menu shows centered over the window.
                audioListener.popupWindow.showAtLocation(relateView, Gravity.CENTER, 0, 0);
            }
            // Returns true whenever a session holder exists, even when long clicks are disabled
            // and no menu is shown.
            return true;
        }
        return false;
    }


}
