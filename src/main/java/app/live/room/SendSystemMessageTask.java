/*
 * Runnable that posts a Master-type system chat message from senderId with the given content,
 * titled with the room system title string, and then hides the player layout. Both values are
 * fixed when the task is built and read when it runs.
 */
package app.live.room;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;

import live.room.callback.RoomListener;
import live.room.state.ChatMessageType;

public final class SendSystemMessageTask implements Runnable {
    public final CCMRoomPlayerNewActivity activity;
    public final String senderId;
    public final String content;

    public SendSystemMessageTask(CCMRoomPlayerNewActivity activity, String senderId, String content) {
        this.activity = activity;
        this.senderId = senderId;
        this.content = content;
    }

    @Override
    public final void run() {
        CCMRoomPlayerNewActivity activity = this.activity;
        RoomListener presenter = activity.presenter;
        presenter.addSystemMessage(ChatMessageType.Master, this.senderId, activity.getString(R.string.room_system_title), this.content);
        activity.getPlayerLayout().hide();
    }
}
