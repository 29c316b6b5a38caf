/*
 * Captures an activity and a topic string, so a later run delivers exactly that topic, even if
 * newer topics have arrived meanwhile.
 */
package app.live.room;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

/**
 * Hands a room's new topic (a type 11 room message) to the activity as its live notice. Posted to
 * the activity's main handler, since room messages arrive on another thread.
 */
public final class TopicUpdateTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String topic;

    public TopicUpdateTask(CCMRoomBaseNewActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void run() {
        // The topic is passed as given; any null or empty handling is left to onLiveNotice.
        activity.onLiveNotice(topic);
    }
}
