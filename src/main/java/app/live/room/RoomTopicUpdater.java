/*
 * When run, passes its stored topic string to the room activity's onMessageShown.
 */
package app.live.room;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

// 把消息交给房间页面展示的 Runnable
public class RoomTopicUpdater implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String topic;

    public RoomTopicUpdater(CCMRoomBaseNewActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void run() {
        this.activity.onMessageShown(topic);
    }
}
