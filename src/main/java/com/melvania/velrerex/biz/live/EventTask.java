/*
 * Runnable that sends an Event to the room fragment's top-event area or its PK-event area,
 * depending on the event's position value.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.bean.Event;

import app.live.room.RoomFragment;

import java.util.Objects;

public class EventTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final Event event;
    public EventTask(CCMRoomBaseNewActivity activity,Event event){
        this.activity = activity;
        this.event = event;
    }
    @Override
    public void run() {
        RoomFragment fragment = (RoomFragment)activity.presenter;
        // Throws a NullPointerException if the activity has no presenter yet. A null event is
        // skipped without error, and positions other than 1 and 2 change neither area.
        Objects.requireNonNull(fragment);
        if (event != null) {
            // the event's position selects where it is shown
            if (event.getPosition() == 1) {
                fragment.updateTopEvent(event);
            } else if (event.getPosition() == 2) {
                fragment.updatePkEvent(event);
            }
        }
    }
}
