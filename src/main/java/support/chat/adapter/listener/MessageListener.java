/*
 * One listener for a room's message list: it inherits the tag and nickname click callbacks and
 * adds callbacks for updated text and room-info refresh.
 */
package support.chat.adapter.listener;

import android.widget.TextView;

import lib.text.span.listener.SpanClickListener;

/**
 * What a live room's message list reports to its owner: clicks on the nicknames and tagged
 * parts of a message, a message text that changed, and a request to refresh the room info.
 */
public interface MessageListener extends SpanClickListener {
    void onTextUpdated(TextView textView, String text);

    void onUpdateRoomInfo();
}
