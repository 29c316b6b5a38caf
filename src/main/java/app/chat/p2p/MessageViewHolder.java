/*
 * Holds the views and helpers of one message row. The constructor sets context, content view, list
 * and handler, while avatarView, hintView and bqmmText are left null here.
 */
package app.chat.p2p;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melvania.velrerex.biz.p2p.view.MessageListView;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class MessageViewHolder {
    public Context context;
    public View contentView;
    public MessageListView listView;
    public Handler handler;
    public HeadImageView avatarView;
    public View hintView;
    public BQMMMessageText bqmmText;

    public MessageViewHolder(
        Context context, View contentView, MessageListView listView, Handler handler) {
        this.context = context;
        this.contentView = contentView;
        this.listView = listView;
        this.handler = handler;
    }

    /**
     * hideRunnable reads hintView when it runs, so that field must be set by then or the call
     * throws NullPointerException.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hintView.setVisibility(View.GONE);
        }
    };
}
