/*
 * Click handler on a message view holder that scrolls the holder's list to the bottom through
 * AVChatHelper, then removes the hint view from the layout.
 */
package app.chat.p2p;

import android.view.View;

import app.avchat.AVChatHelper;

/**
 * 滚动到底部并隐藏提示的点击监听类
 *
 */
public class HideViewClickListener implements View.OnClickListener {
    public final MessageViewHolder holder;

    public HideViewClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AVChatHelper.scrollToBottom(holder.listView);
        holder.hintView.setVisibility(View.GONE);
    }

}
