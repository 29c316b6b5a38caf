// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: EventDispatcher.
package com.netease.nimlib.event;

import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import com.netease.nimlib.sdk.robot.model.RobotChangedNotify;
import com.netease.nimlib.session.RecentUpdate;
import com.netease.nimlib.session.SessionMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands SDK events to the observers registered for their kind, in order of registration. */
public final class EventDispatcher {

    public static final String ROBOT_CHANGED = "robotChanged";
    public static final String STICK_TOP = "stickTop";
    public static final String ROAM_MSG_HAS_MORE = "roamMsgHasMore";
    public static final String BROADCAST = "broadcast";
    public static final String PASSTHROUGH = "passthrough";
    public static final String MESSAGE = "message";
    public static final String MESSAGES = "messages";
    public static final String RECENT = "recent";

    /** Hears the events of one kind. */
    public interface Listener {
        void onEvent(Object event);
    }

    private static final Map<String, CopyOnWriteArrayList<Listener>> listeners = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    public static void register(String kind, Listener listener, boolean register) {
        CopyOnWriteArrayList<Listener> list = listeners.get(kind);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<Listener> prev = ((ConcurrentHashMap<String, CopyOnWriteArrayList<Listener>>) listeners).putIfAbsent(kind, list);
            if (prev != null) {
                list = prev;
            }
        }
        if (register) {
            list.addIfAbsent(listener);
        } else {
            list.remove(listener);
        }
    }

    private static void fire(String kind, Object event) {
        List<Listener> list = listeners.get(kind);
        if (list == null) {
            return;
        }
        for (Listener l : list) {
            l.onEvent(event);
        }
    }

    public static void notifyRobotChanged(RobotChangedNotify notify) {
        fire(ROBOT_CHANGED, notify);
    }

    public static void notifyStickTop(List<StickTopSessionInfo> stickTops) {
        fire(STICK_TOP, stickTops);
    }

    public static void notifyRoamMsgHasMore(List<RoamMsgHasMoreOption> options) {
        fire(ROAM_MSG_HAS_MORE, options);
    }

    public static void notifyBroadcast(BroadcastMessage message) {
        fire(BROADCAST, message);
    }

    public static void notifyPassthrough(PassthroughNotifyData data) {
        fire(PASSTHROUGH, data);
    }

    /** A message whose state changed (e.g. a send confirmed). */
    public static void notifyMessage(SessionMessage message) {
        fire(MESSAGE, message);
    }

    /** New messages of one session, in time order. */
    public static void notifyMessages(List<SessionMessage> messages) {
        fire(MESSAGES, messages);
    }

    public static void notifyRecent(List<RecentUpdate> updates) {
        fire(RECENT, updates);
    }

    public static void notifyRecentUpdate(RecentUpdate update) {
        fire(RECENT, java.util.Collections.singletonList(update));
    }
}
