/*
 * Keeps per-tag managers of AV chat state, and getDefault creates the only one made here. Each
 * manager owns one SDK observer that passes call events to the current CallEventListener and a
 * snapshot result to a one-shot SnapshotListener. registerObserver sets the listener and registers
 * that observer with AvChatManager. Unregistering clears the listener and removes the observer,
 * except while isWindow is true, when both stay in place so events keep flowing. Listener fields
 * are read by the observer at event time, so a change to them takes effect on the next event.
 */
package avchat.state;

import app.support.Logger;
import app.avchat.AvChatManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SnapshotManager {

    /**
     * Keyed by tag; only "TAG_DEFAULT" is filled in by the code here.
     */
    public static ConcurrentMap<String, SnapshotManager> instances = new ConcurrentHashMap<>();

    /** The default-tag instance, as getDefault. */
    public static SnapshotManager getInstance() {
        return getDefault();
    }

    public static SnapshotManager getDefault() {
        // Lazy creation: two threads may both build an instance, but putIfAbsent lets only the
        // first one in, and the loser switches to the stored one, so all callers share a single
        // instance.
        SnapshotManager instance = instances.get("TAG_DEFAULT");
        if (instance == null) {
            instance = new SnapshotManager();
            // The tag is set before the instance is published to the map, so other threads never
            // see it with a null tag.
            instance.tag = "TAG_DEFAULT";
            SnapshotManager existing = instances.putIfAbsent("TAG_DEFAULT", instance);
            if (existing != null) {
                instance = existing;
            }
        }
        return instance;
    }

    /**
     * 用来记录 监听生命周期中的内容
     */
    public DeviceEventListener stateObserver = new DeviceEventListener() {
        @Override
        public void onCallEstablished() {
            Logger instance = Logger.instance;
            // The tag is joined with no separator, giving for example "TAG_DEFAULTcaller 9. …".
            instance.log(tag + "caller 9. 通话接通 onCallEstablished -->listener: " + listener);
            // The listener is null between an unregister and the next register, and events
            // arriving then are dropped.
            if (listener != null) {
                listener.onCallEstablished();
            }
        }

        @Override
        public void onJoinedChannel(int code, String channelName, String account, int event) {
            if (listener != null) {
                listener.onJoinedChannel(code, channelName, account, event);
            }
        }

        @Override
        public void onUserLeave(String account, int event) {
            if (listener != null) {
                listener.onUserLeave(account, event);
            }
        }


        @Override
        public void onUserJoined(String account) {
            Logger.instance.logError(tag, "onUserJoined");
            if (listener != null) {
                listener.onUserJoined(account);
            }
        }

        @Override
        public void onUnpublishVideoResult(int error) {
            // Code 200 is silent, and only -100, -200, -300 and -400 are logged; any other value
            // is ignored.
            switch (error) {
                case 200:
                    break;
                case -100:
                    Logger.instance.logError(tag, "onUnpublishVideoResult param wrong");
                    break;
                case -200:
                    Logger.instance.logError(tag, "onUnpublishVideoResult error");
                    break;
                case -400:
                    Logger.instance.logError(tag, "onUnpublishVideoResult unpublished");
                    break;
                case -300:
                    Logger.instance.logError(tag, "onUnpublishVideoResult not allowed");
                    break;
            }
        }

        @Override
        public void onTakeSnapshotResult(String account, boolean success, String file) {
            if (snapshotListener != null) {
                snapshotListener.onTakeSnapshotResult(account, success, file);
                // Clearing after delivery makes the listener one-shot: each snapshot needs a new
                // listener set first, and a result arriving with none set is dropped.
                snapshotListener = null;
            }
        }
    };
    /**
     * This is null unless it is set, as getDefault does, and it prefixes this manager's log lines.
     */
    public String tag;

    public CallEventListener listener;
    public SnapshotListener snapshotListener;

    /**
     * While this is true, an unregister request is ignored and the listener and observer stay
     * registered.
     */
    public boolean isWindow = false;

    /**
     * 注册生命周期 监听-> 比如监听 通话接通,通话离开
     *
     * @param register 注册还是注销
     */
    public void registerObserver(boolean register, CallEventListener callEventListener) {
        Logger.instance.log("registerObserver-->isWindow:" + isWindow + ",register:" + register + ",listener:" + callEventListener);

        if (register) {

            Logger.instance.log(tag + "AVChatStateControl setListener: " + callEventListener);
            // Registering replaces any previous listener, so only the most recent caller gets
            // events.
            this.listener = callEventListener;

            Logger.instance.log(tag + " observeAVChatState add:" + this.stateObserver);

            AvChatManager.instance.registerObserver(stateObserver, register);

        } else {
            // This guard keeps the call alive for the float window after the call screen
            // unregisters, so events still reach the old listener.
            if (!isWindow) {
                this.listener = null;
                // 注销 状态回调

                Logger.instance.log(tag + " observeAVChatState remove:" + this.stateObserver);

                AvChatManager.instance.registerObserver(stateObserver, register);
            } else {
                Logger.instance.log("registerObserver--> 小窗停留,不注册");
            }
        }
    }

    /** The same as registerObserver, under the name the one-to-one call screen uses. */
    public void observe(boolean register, CallEventListener callEventListener) {
        registerObserver(register, callEventListener);
    }

    /**
     * 通话生命周期中需要用到的回调
     */
    public interface CallEventListener {

        void onCallEstablished();


        /**
         * SnapshotManager passes the SDK's code argument into this parameter, so it holds that
         * code and not an id.
         */
        void onJoinedChannel(int channelId, String channelName, String account, int event);

        void onUserLeave(String account, int event);

        void onUserJoined(String account);

    }

    /** The call screen's listener of the call life cycle, which can move the call to a float window. */
    public interface FloatWindowCallback extends CallEventListener {
    }

    /**
     * This is called at most once per assignment, because the observer clears the field after
     * delivering a result.
     */
    public interface SnapshotListener {
        void onTakeSnapshotResult(String account, boolean success, String file);
    }


}
