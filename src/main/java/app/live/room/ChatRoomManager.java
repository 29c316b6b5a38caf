/*
 * Joins the app to a live-stream chat room through the NetEase NIM chat room service and turns
 * incoming room messages into calls on the room screen. attach registers four observers and starts
 * a worker thread. enterRoom then enters the room whose id RoomState holds, and detach exits and
 * unregisters. Live batches from messageObserver are queued, filtered by room id on the worker,
 * and dispatched by SDK message type and then by the integer "type" key in each message's remote
 * extension. A second path replays RoomGetMsg entries from pendingMsgs on a poll timer. While
 * RoomState reports the floating window as shown, most messages are stored in RoomState instead of
 * reaching the listener.
 */
package app.live.room;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.RedBagMsg;
import com.melvania.velrerex.bean.RoomAdmins;
import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.LianMaiListResponse;
import com.melvania.velrerex.bean.http.RoomGetMsgResponse;
import com.melvania.velrerex.bean.http.RoomOnlineListResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import app.util.ToastUtil;
import app.login.LoginManager;
import app.media.player.PlayerManager;
import live.room.state.RoomState;
import app.state.SessionState;
import app.support.Logger;
import gift.bigpanel.ReservedStub;
import observer.ChatRoomObserverRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One shared instance is reached through InstanceHolder. Its fields are public and are read and
 * written from the caller's thread, from the SDK observer callbacks and from the two worker
 * threads declared below, with no locking except in setObservers.
 */
public class ChatRoomManager {

    /**
     * Pending enter request. Every enter callback clears it, and so does cancel, so a non-null
     * value means an enter is still waiting for its result.
     */
    public AbortableFuture<EnterChatRoomResultData> enterFuture;
    /**
     * Receives dispatched room events. Most paths also cast it to CCMRoomBaseNewActivity to reach
     * methods outside RoomListener, so it must be that activity or a subclass. Otherwise those
     * casts throw ClassCastException; some are inside catch blocks, but the enter callbacks and
     * observers are not.
     */
    public RoomListener listener;
    /**
     * Created by startHistoryPolling on the calling thread's Looper, so refreshTask runs on that
     * thread. It is null outside polling mode, and stopPolling sets it back to null.
     */
    public Handler handler;
    /**
     * Held weakly so the long-lived shared manager does not keep a screen's context reachable.
     * get() can return null once the context has been collected, which the kick-out observer
     * passes on as is.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set only in polling mode. stopPolling clears its running flag and drops the reference, so at
     * most one poller is tracked at a time.
     */
    public HistoryMsgThread historyThread;
    /**
     * Worker that attach starts to drain messageQueue. Each attach replaces it, and detach stops
     * it unless polling mode is on.
     */
    public MessageThread messageThread;

    //请求历史消息轮询秒数
    public int pollSeconds;
    /**
     * True from startHistoryPolling until stopPolling. detach reads it to choose between only
     * stopping the poller and fully leaving the room.
     */
    public boolean polling;
    /**
     * Highest RoomGetMsg id already dispatched, starting at 0. The history thread skips any entry
     * at or below it, so each id is dispatched at most once for the life of the manager.
     * startHistoryPolling does not reset it.
     */
    public long lastMsgId;

    /**
     * Posted to handler once at the start of every history cycle. RoomMsgRunnable is given this
     * manager.
     */
    public Runnable refreshTask = new RoomMsgRunnable(this);

    /**
     * Replays RoomGetMsg entries at a pace that spreads the new ones in a pass over roughly one
     * poll interval, then waits before the next refresh post.
     */
    public class HistoryMsgThread extends Thread {

        public boolean running;
        /**
         * Entries are read here by index and never removed. lastMsgId, not removal, keeps an entry
         * from being dispatched again when the list is scanned on the next cycle.
         */
        public Vector<RoomGetMsgResponse.RoomGetMsg> pendingMsgs = new Vector<>();

        public HistoryMsgThread() {
            super("BrokenMsgThread");
        }

        @Override
        public void run() {
            super.run();
            // running is only tested here, so after stopPolling the thread still finishes its
            // current pass, including its sleeps, before it exits.
            while (running) {
                // stopPolling nulls handler, so this check stops refresh posts once polling ends,
                // even while the thread is still winding down.
                if (handler != null) {
                    handler.post(refreshTask);
                }

                if (pendingMsgs.size() > 0) {
                    // The size is read once per pass. Entries appended during the pass wait for
                    // the next cycle, and index access stays within the snapshot.
                    int size = pendingMsgs.size();
                    int sleepCount = 0;
                    for (int i = 0; i < size; i++) {
                        // Only entries newer than lastMsgId are sent. lastMsgId is raised before
                        // dispatch, so a later entry with the same id or a lower one is skipped.
                        if (pendingMsgs.get(i).getMsgid() > lastMsgId) {
                            lastMsgId = pendingMsgs.get(i).getMsgid();
                            // sleepCount is fixed at the first new entry as the number of entries
                            // from there to the end, and the interval is split across them.
                            // Example: pollSeconds 3 and size 4 with entries 0 and 1 already sent
                            // give sleepCount 2 at i = 2, so entries 2 and 3 each wait 1500 ms. If
                            // all four are new, each waits 750 ms.
                            if (sleepCount == 0) {
                                sleepCount = size - i;
                            }
                            incomingChatRoomMsg(pendingMsgs.get(i));
                            try {
                                if (sleepCount > 0) {
                                    // Integer division: pollSeconds 2 with sleepCount 3 gives 2000
                                    // / 3 = 666 ms per entry. The product is computed in int
                                    // milliseconds.
                                    Thread.sleep(pollSeconds * 1000 / sleepCount);
                                } else {
                                    Thread.sleep(pollSeconds * 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When the last entry of the pass was already sent, one full interval
                            // is added at the end. A list with nothing new therefore waits
                            // pollSeconds before the next refresh post instead of looping without
                            // pause.
                            if (i == size - 1) {
                                try {
                                    Thread.sleep(pollSeconds * 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // With nothing pending, the thread waits a full interval. A pollSeconds of 0
                    // makes every wait here and above 0 ms.
                    try {
                        Thread.sleep(pollSeconds * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //Thread that handles the received messages
    public class MessageThread extends Thread {

        /**
         * Set true by attach before start, and cleared by the next attach or by detach. The loop
         * checks it every 5 ms tick.
         */
        public boolean running;
        /**
         * Lock-free queue that messageObserver fills and run drains, so the two sides can run on
         * different threads without extra locking.
         */
        public Queue<ChatRoomMessage> messageQueue = new ConcurrentLinkedQueue<>();

        public MessageThread() {
            super("MsgThread");
        }

        @Override
        public void run() {
            super.run();
            // Takes one message per tick with a 5 ms sleep after each, so a burst drains at
            // roughly 200 messages a second. Fifty queued messages take about 250 ms.
            while (running) {
                if (messageQueue.size() > 0) {
                    ChatRoomMessage msg = messageQueue.poll();
                    if (msg != null) {
                        // msg filter, must be the same live room
                        if (RoomState.Holder.INSTANCE.chatRoomId != null && msg.getSessionId().equals(RoomState.Holder.INSTANCE.chatRoomId)) {
                            incomingChatRoomMsg(msg);
                        }
                    }
                }
                try {
                    // The sleep also keeps the loop from spinning while the queue is empty.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Enters the chat room named by RoomState's chatRoomId, attaching the user's profile as the
     * notify extension so other members receive it with the enter notification.
     */
    public void enterRoom(int sex, int level, String appface, String nickname, int score, String levelBgColor, ChatRoomUserInfoResponse.EffectRank enterRank,
                          RoomHonor honor, int car, int effect, String royalMsg, int sort) {//Enters the chat room
        // Ends any history poller and aborts an unfinished enter first. That leaves enterFuture
        // referring only to this request and moves the manager out of polling mode.
        stopPolling();
        cancel();

        // The room id is read once here. detach, the message filter and the status observer read
        // RoomState again each time, so they follow any later change.
        EnterChatRoomData data = new EnterChatRoomData(RoomState.Holder.INSTANCE.chatRoomId);
        Map<String, Object> map = new HashMap<>();
        // Numbers are sent as strings built with "" + value, so a receiver sees "3", not 3.
        // "robot" is always "0".
        map.put("sex", "" + sex);
        map.put("level", "" + level);
        map.put("robot", "0");
        map.put("nickname", nickname);
        map.put("appface", appface);
        map.put("score", "" + score);
        map.put("levelBgColor", levelBgColor);

        // The three rank keys are added only when a rank is given, holding whatever EffectRank's
        // getters return.
        if (enterRank != null) {
            map.put("in_rank", enterRank.getRank());
            map.put("in_tips", enterRank.getTips());
            map.put("in_bg_type", enterRank.getBgType());
        }
        // Two honor keys: "honor" is the JSON of the room part only, present only when that part
        // exists. "honor_new" is the JSON of the whole honor object.
        if (honor != null && honor.getRoom() != null) {
            map.put("honor", new Gson().toJson(honor.getRoom()));
        }
        if (honor != null) {
            map.put("honor_new", new Gson().toJson(honor));
        }
        map.put("car", "" + car);
        map.put("effect", "" + effect);
        // royalMsg and levelBgColor go in as given and may be null.
        map.put("royal_msg", royalMsg);
        map.put("sort", sort + "");
        data.setNotifyExtension(map);

        // Nick and avatar come from SessionState, not from the nickname and appface arguments;
        // those arguments only reach the notify extension.
        data.setNick(SessionState.getInstance().nickname);
        data.setAvatar(SessionState.getInstance().appface);

        // enterChatRoomEx is called with 1 as its second argument. The returned future is kept so
        // cancel can abort it before a callback arrives.
        enterFuture = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterFuture.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                Logger.instance.getClass();
                // Cleared before notifying, so a later cancel does not abort a request that has
                // already finished.
                enterFuture = null;
                if (listener != null) {
                    listener.onEnterSucceeded(enterChatRoomResultData);
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.instance.getClass();
                enterFuture = null;
                if (listener != null) {
                    // Unchecked cast: this callback needs the listener to be the room activity.
                    final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    // Code 13003 shows a top notice that the user was removed from the live room
                    // by an administrator. 404 shows an error toast that the chat room does not
                    // exist, and any other code shows a generic chat room error toast.
                    if (code == 13003) {
                        roomBaseActivity.showTopNotice("您被管理员踢出了直播间");
                    } else if (code == 404) {
                        roomBaseActivity.showErrorToast("聊天室不存在");
                    } else {
                        roomBaseActivity.showErrorToast("聊天室异常");
                    }
                    // Room type 2 reports the failure to the activity, and room type 1 releases
                    // the shared player. Any other value does neither, though the toast above is
                    // still shown.
                    if (roomBaseActivity.roomType == 2) {
                        roomBaseActivity.onEnterRoomFailed();
                    } else if (roomBaseActivity.roomType == 1) {
                        PlayerManager.getInstance().release();
                    }
                    // When the main NIM login status is not LOGINED, the enter failure is also
                    // reported to LoginManager.
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        LoginManager.getInstance().reportNeteaseFail();
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.instance.getClass();
                enterFuture = null;
                if (listener != null) {
                    ((CCMRoomBaseNewActivity) listener).onEnterRoomFailed();
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        LoginManager.getInstance().reportNeteaseFail();
                    }
                }
            }
        });
    }

    /**
     * Enters polling mode: a later detach only stops the poller and keeps the room, observers and
     * listener. new Handler() binds to the calling thread's Looper, so this must be called on a
     * thread that has one, such as the main thread.
     */
    public void startHistoryPolling(int pollSeconds) { //请求历史消息轮询
        polling = true;
        this.pollSeconds = pollSeconds;
        handler = new Handler();

        // Each call creates and starts a new thread and stores only that one, and stopPolling
        // stops the stored thread.
        historyThread = new HistoryMsgThread();
        historyThread.running = true;
        historyThread.start();
    }

    /**
     * Dispatches a live message by SDK type. Custom messages sent by the current user, whose
     * account equals SessionState's uid as text, are skipped so the user's own actions are not
     * shown twice.
     */
    private void incomingChatRoomMsg(ChatRoomMessage message) {
        Logger.instance.getClass();
        message.getChatRoomMessageExtension().getSenderNick();
        message.getChatRoomMessageExtension().getSenderAvatar();
        message.getChatRoomMessageExtension().getSenderExtension();
        // Only text, notification and custom types are handled, and any other type is dropped.
        // Text and notification messages are not filtered by sender here; handleTextMessage drops
        // the user's own chat lines for types 5 and 6 itself.
        if (message.getMsgType() == MsgTypeEnum.text) {
            handleTextMessage(message);
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            handleNotification(message);
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            if (!(SessionState.getInstance().uid + "").equals(message.getFromAccount())) {
                handleCustomMessage(message);
            }
        }
        Logger.instance.getClass();
    }

    /**
     * Replays a RoomGetMsg entry. Custom 0 uses the ext type codes of text extensions and custom 1
     * the like and gift codes of custom messages. Any other custom value, or a null ext, is
     * dropped. Custom 1 entries sent by the current user are skipped, as are their type 5 and 6
     * chat lines.
     */
    private void incomingChatRoomMsg(RoomGetMsgResponse.RoomGetMsg message) {
        Gson gson = null;
        RoomHonor honor = null;
        if (message.getCustom() == 0) {
            if (message.getExt() != null) {
                // gson is created only once ext is known to be non-null, so the branches below
                // that parse data always have a parser.
                gson = new Gson();
                try {
                    // A bad or missing honor string leaves honor null and does not stop the entry.
                    honor = gson.fromJson(message.getExt().getHonor(), RoomHonor.class);
                } catch (Exception e) {
                }
                // Type 4 only asks the listener to refresh, with no payload.
                if (message.getExt().getType() == 4) {
                    if (listener != null) {
                        listener.onRefreshRequested();
                    }
                } else if (message.getExt().getType() == 5) {
                    // Types 5 and 6 differ only in what postChatMessage receives: 5 passes 1 and
                    // super_dan, 6 passes 0 and 0.
                    if (!(SessionState.getInstance().uid + "").equals(message.getFuid())) {
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postChatMessage(message.getFuid(), message.getAttach(),
                                    1, message.getExt().getNickname(), message.getExt().getSex(), message.getExt().getLevel(),
                                    honor, message.getExt().getCostlevel(), message.getExt().getRcostlevel(),
                                    message.getExt().getMystery(), message.getExt().getSuper_dan());
                        }
                    }
                } else if (message.getExt().getType() == 6) {
                    if (!(SessionState.getInstance().uid + "").equals(message.getFuid())) {
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postChatMessage(message.getFuid(), message.getAttach(),
                                    0, message.getExt().getNickname(), message.getExt().getSex(), message.getExt().getLevel(),
                                    honor, message.getExt().getCostlevel(), message.getExt().getRcostlevel(),
                                    message.getExt().getMystery(), 0);
                        }
                    }
                } else if (message.getExt().getType() == 8) {
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postUserNames(message.getExt().getUid(), message.getExt().getNickname(),
                                message.getExt().getSex(), message.getExt().getLevel(), honor,
                                message.getExt().getCostlevel(), message.getExt().getRcostlevel(), message.getExt().getMystery());
                    }
                } else if (message.getExt().getType() == 9) {
                    if (listener != null) {
                        listener.onUserEvent(message.getFuid(), message.getAttach());
                    }
                } else if (message.getExt().getType() == 10) {
                    if (listener != null) {
                        listener.onCustomEvent(message.getFuid(), message.getAttach());
                    }
                } else if (message.getExt().getType() == 11) {
                    if (listener != null) {
                        // The topic update is wrapped in a task and posted to the activity's main
                        // handler, so it runs on that handler's thread. With no handler it is
                        // dropped.
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                        TopicUpdateTask task = new TopicUpdateTask(roomBaseActivity, message.getAttach());
                        if (roomBaseActivity.mainHandler != null) {
                            roomBaseActivity.mainHandler.post(task);
                        }
                    }
                } else if (message.getExt().getType() == 23) {
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postMarqueeMessages(message.getExt().getCtype(), message.getExt().getRoomid(),
                                message.getExt().getRichText(), message.getExt().getAppface(), message.getExt().getGiftId()+"", message.getFuid());
                    }
                } else if (message.getExt().getType() == 14) {
                    // For types with a JSON data payload, the string is parsed into a bean and
                    // posted. Parse errors and null payloads are swallowed, so a bad entry simply
                    // produces no callback.
                    try {
                        String data = message.getExt().getData();
                        RoomOnlineListResponse.RoomOnlineInfo onlineInfo = gson.fromJson(data, RoomOnlineListResponse.RoomOnlineInfo.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postOnlineInfo(onlineInfo);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 15) {
                    try {
                        String data = message.getExt().getData();
                        // A payload without an admins field makes getAdmins fail on null, and the
                        // catch drops it.
                        RoomAdmins admins = gson.fromJson(data, RoomAdmins.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postDayGirlGod(admins.getAdmins());
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 16) {
                    try {
                        String data = message.getExt().getData();
                        HttpBaseResponse response = gson.fromJson(data, HttpBaseResponse.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postToast(response.getMsg());
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 18) {
                    try {
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postSystemNotice(message.getExt().getUid(),message.getExt().getNickname());
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 19) {
                    try {
                        String data = message.getExt().getData();
                        ReservedStub item = gson.fromJson(data, ReservedStub.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postMessage(item);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 20) {
                    try {
                        String data = message.getExt().getData();
                        WeekStar item = gson.fromJson(data, WeekStar.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postWeekStar(item);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 21) {
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postPendingAction();
                    }
                } else if (message.getExt().getType() == 22) {
                    try {
                        String data = message.getExt().getData();
                        Event item = gson.fromJson(data, Event.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postEvent(item);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 25) {
                    try {
                        String data = message.getExt().getData();
                        ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo = gson.fromJson(data, ChatRoomUserInfoResponse.ChatRoomUserInfo.class);
                        // The uid from the payload is replaced by the entry's fuid before the
                        // user-enter callback.
                        chatRoomUserInfo.setUid(message.getFuid());
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postUserEnter(chatRoomUserInfo);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 26) {
                    try {
                        String data = message.getExt().getData();
                        LianMaiListResponse lianMaiListResponse = gson.fromJson(data, LianMaiListResponse.class);
                        // The link-mic list is posted only when its data part is present.
                        if (lianMaiListResponse.getData() != null) {
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postLianMaiList(lianMaiListResponse.getData());
                            }
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 27) {
                    if (listener != null) {
                        listener.onSystemNotice(message.getAttach());
                    }
                } else if (message.getExt().getType() == 28) {
                    try {
                        String data = message.getExt().getData();
                        HttpBaseResponse response = gson.fromJson(data, HttpBaseResponse.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postBroadcast(response.getMsg());
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 29) {
                    try {
                        String data = message.getExt().getData();
                        RedBagMsg redBag = gson.fromJson(data, RedBagMsg.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postRedBag(redBag);
                        }
                    } catch (Exception e) {

                    }
                } else if (message.getExt().getType() == 31) {
                    try {
                        String data = message.getExt().getData();
                        ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao = gson.fromJson(data, ChatRoomUserInfoResponse.WheelSurfBao.class);
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postWheelSurf(wheelSurfBao);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else if (message.getCustom() == 1 && !(SessionState.getInstance().uid + "").equals(message.getFuid())) {
            if (message.getExt() != null) {
                gson = new Gson();
                try {
                    honor = gson.fromJson(message.getExt().getHonor(), RoomHonor.class);
                } catch (Exception e) {
                }
                // Type 1 is a like posted with a count of 0, and type 3 passes getRealLike. Type 2
                // forwards every gift field of ext, including treasure, rocket expiry and svga
                // url.
                if (message.getExt().getType() == 1) {
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postThumbsUp(message.getFuid(), message.getExt().getNickname(), 0, message.getExt().getSex(), message.getExt().getLevel(), honor, message.getExt().getCostlevel(), message.getExt().getRcostlevel(), message.getExt().getMystery());
                    }
                } else if (message.getExt().getType() == 2) {
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postGiftSent(message.getFuid(), message.getExt().getUid(),
                                message.getExt().getNickname(), message.getExt().getAppface(),
                                message.getExt().getGiftId(), message.getExt().getGiftNum(),
                                message.getExt().getRepeatNum(), message.getExt().getHistoryBeanNum(),
                                message.getExt().getMultiple(), message.getExt().getWinCoin(),
                                message.getExt().getGiftName(), message.getExt().getSex(),
                                message.getExt().getLevel(), message.getExt().getShow(),
                                message.getExt().getScore(), message.getExt().getTreasure(), honor, message.getExt().getCostlevel(), message.getExt().getRcostlevel(), message.getExt().getRocketExpire()
                                , message.getExt().getMystery(), message.getExt().getSort(), message.getExt().getSupergift(), message.getExt().getSvgaurl());
                    }

                } else if (message.getExt().getType() == 3) {//点赞
                    if (listener != null) {
                        ((CCMRoomBaseNewActivity) listener).postThumbsUp(message.getFuid(), message.getExt().getNickname(), message.getExt().getRealLike(), message.getExt().getSex(), message.getExt().getLevel(), honor, message.getExt().getCostlevel(), message.getExt().getRcostlevel(), message.getExt().getMystery());
                    }
                }
            }
        }
    }

    /**
     * Dispatches a live text message by the integer "type" in its remote extension. While the
     * floating window is shown, most types store the raw message in RoomState and stop. Otherwise
     * keys such as sex, level and nickname are read, and the result is posted to the room
     * activity. Keys read without their own try are required: a missing or non-Integer value
     * throws and the outer catch drops the whole message. Keys inside their own try default to 0.
     */
    public final void handleTextMessage(ChatRoomMessage message) {
        //返回发送者扩展信息

        Map<String, Object> senderExtension = message.getRemoteExtension();
        Logger.instance.getClass();
        RoomHonor honor = null;

        // A message with no remote extension, or an empty one, is dropped without any callback.
        if (senderExtension != null && senderExtension.size() > 0) {
            try {
                // A missing "type" key or a value that is not an Integer throws here, and the
                // outer catch drops the message.
                int type = (Integer) senderExtension.get("type");
                // Types 2 and 3 are ignored when they arrive as text, and type 7 has an empty
                // branch.
                if (type == 2 || type == 3) {
                    return;
                } else if (type == 4) {
                    // The floating-window test repeats in nearly every branch: while shown, the
                    // raw message goes to RoomState and the listener is not called.
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        if (listener != null) {
                            listener.onRefreshRequested();
                        }
                    }
                } else if (type == 5) {
                    // The user's own chat lines are skipped by comparing the sender account with
                    // the session uid as text.
                    if (!message.getFromAccount().equals(SessionState.getInstance().uid + "")) {
                        if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                            RoomState.Holder.INSTANCE.addChatMessage(message);
                        } else {
                            // sex and level are required here; a missing value throws on unboxing
                            // and drops the message.
                            int sex = (Integer) senderExtension.get("sex");
                            int level = (Integer) senderExtension.get("level");
                            String nickname = (String) senderExtension.get("nickname");
                            String honorStr = (String) senderExtension.get("honor");
                            // costlevel, rcostlevel, mystery and super_dan are optional: each has
                            // its own try, so a missing or mistyped value leaves 0.
                            int costlevel = 0;
                            try {
                                costlevel = (Integer) senderExtension.get("costlevel");
                            } catch (Exception e) {
                            }
                            int rcostlevel = 0;
                            try {
                                rcostlevel = (Integer) senderExtension.get("rcostlevel");
                            } catch (Exception e) {
                            }
                            int mystery = 0;
                            try {
                                mystery = (Integer) senderExtension.get("mystery");
                            } catch (Exception e) {
                            }
                            int superDan = 0;
                            try {
                                superDan = (Integer) senderExtension.get("super_dan");
                            } catch (Exception e) {
                            }
                            // Gson returns null for a null string, so a message without honor
                            // posts a null honor.
                            honor = new Gson().fromJson(honorStr, RoomHonor.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postChatMessage(message.getFromAccount(), message.getContent(), 1, nickname, sex, level, honor, costlevel, rcostlevel, mystery, superDan);
                            }
                        }
                    }
                } else if (type == 6) {
                    // Same as type 5 except that the chat call gets 0 in place of 1 and a
                    // super_dan of 0.
                    if (!message.getFromAccount().equals(SessionState.getInstance().uid + "")) {
                        if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                            RoomState.Holder.INSTANCE.addChatMessage(message);
                        } else {
                            int sex = (Integer) senderExtension.get("sex");
                            int level = (Integer) senderExtension.get("level");
                            String nickname = (String) senderExtension.get("nickname");
                            int costlevel = 0;
                            try {
                                costlevel = (Integer) senderExtension.get("costlevel");
                            } catch (Exception e) {
                            }
                            int rcostlevel = 0;
                            try {
                                rcostlevel = (Integer) senderExtension.get("rcostlevel");
                            } catch (Exception e) {
                            }
                            String honorStr = (String) senderExtension.get("honor");
                            honor = new Gson().fromJson(honorStr, RoomHonor.class);
                            int mystery = 0;
                            try {
                                mystery = (Integer) senderExtension.get("mystery");
                            } catch (Exception e) {
                            }
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postChatMessage(message.getFromAccount(), message.getContent(), 0, nickname, sex, level, honor, costlevel, rcostlevel, mystery, 0);
                            }
                        }
                    }
                } else if (type == 7) {

                } else if (type == 8) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        int sex = (Integer) senderExtension.get("sex");
                        int level = (Integer) senderExtension.get("level");
                        // String.valueOf turns a numeric or text uid into a string. A missing uid
                        // becomes the text "null", not a failure.
                        String suid = String.valueOf(senderExtension.get("uid"));
                        String nickname = (String) senderExtension.get("nickname");
                        int costlevel = 0;
                        try {
                            costlevel = (Integer) senderExtension.get("costlevel");
                        } catch (Exception e) {
                        }
                        int rcostlevel = 0;
                        try {
                            rcostlevel = (Integer) senderExtension.get("rcostlevel");
                        } catch (Exception e) {
                        }
                        String honorStr = (String) senderExtension.get("honor");
                        honor = new Gson().fromJson(honorStr, RoomHonor.class);
                        int mystery = 0;
                        try {
                            mystery = (Integer) senderExtension.get("mystery");
                        } catch (Exception e) {
                        }
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postUserNames(suid, nickname, sex, level, honor, costlevel, rcostlevel, mystery);
                        }
                    }
                } else if (type == 9) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        if (listener != null) {
                            listener.onUserEvent(message.getFromAccount(), message.getContent());
                        }
                    }
                } else if (type == 10) {
                    // Type 10 in floating mode does not store the message. It restarts the shared
                    // player and, when the floating window has a surface, clears the player's
                    // surface and then sets that one.
                    if (RoomState.Holder.INSTANCE.floatingShown) {
                        PlayerManager.getInstance().restart(null);
                        RoomState roomState = RoomState.Holder.INSTANCE;
                        if (roomState.floatingWindow.getPlaySurface() != null) {
                            PlayerManager.getInstance().mediaPlayer.player.setSurface(null);
                            PlayerManager.getInstance().mediaPlayer.player.setSurface(roomState.floatingWindow.getPlaySurface());
                        }
                    } else {
                        if (listener != null) {
                            listener.onCustomEvent(message.getFromAccount(), message.getContent());
                        }
                    }
                } else if (type == 11) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        if (listener != null) {
                            final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                            TopicUpdateTask task = new TopicUpdateTask(roomBaseActivity, message.getContent());
                            if (roomBaseActivity.mainHandler != null) {
                                roomBaseActivity.mainHandler.post(task);
                            }
                        }
                    }
                } else if (type == 23) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        // ctype is required. roomid goes through String.valueOf and so always
                        // yields a string.
                        int ctype = (Integer) senderExtension.get("ctype");
                        String roomid = String.valueOf(senderExtension.get("roomid"));
                        String appface = null;
                        String giftId = null;
                        String sendUid = null;

                        // Unchecked cast of richText. A missing list makes the loop throw, and the
                        // outer catch drops the message.
                        List<Map<String, String>> richTextList = (List<Map<String, String>>) senderExtension.get("richText");
                        List<RichMessage> list = new ArrayList<>();
                        // Entries typed appface, giftid or senduid become fields, and all others
                        // become RichMessage parts in order. Example: [{type text, content A},
                        // {type giftid, content 7}] gives one part "A" and giftId "7". An entry
                        // without a type throws and drops the message.
                        for (Map<String, String> richMessageMap : richTextList) {
                            String entryType = richMessageMap.get("type");
                            String content = richMessageMap.get("content");
                            String color = richMessageMap.get("color");
                            if (entryType.equals("appface")) {
                                appface = content; //头像
                                continue;
                            }
                            if (entryType.equals("giftid")) {
                                giftId = content; //礼物id
                                continue;
                            }
                            if (entryType.equals("senduid")) {
                                sendUid = content; //发送者id
                                continue;
                            }
                            RichMessage richMessage = new RichMessage();
                            richMessage.setType(entryType);
                            richMessage.setContent(content);
                            richMessage.setColor(color);
                            list.add(richMessage);
                        }
                        if (listener != null) {
                            // When no senduid entry was present, or its content was empty, the
                            // message sender's account is used instead.
                            if (!TextUtils.isEmpty(sendUid)) {
                                ((CCMRoomBaseNewActivity) listener).postMarqueeMessages(ctype, roomid, list, appface, giftId, sendUid);
                            } else {
                                ((CCMRoomBaseNewActivity) listener).postMarqueeMessages(ctype, roomid, list, appface, giftId, message.getFromAccount());
                            }
                        }
                    }
                } else if (type == 14) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            // toString on a missing data key throws, and this inner catch drops
                            // only this message.
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            RoomOnlineListResponse.RoomOnlineInfo onlineInfo = gson.fromJson(data, RoomOnlineListResponse.RoomOnlineInfo.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postOnlineInfo(onlineInfo);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 15) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            RoomAdmins admins = gson.fromJson(data, RoomAdmins.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postDayGirlGod(admins.getAdmins());
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 16) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            HttpBaseResponse response = gson.fromJson(data, HttpBaseResponse.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postToast(response.getMsg());
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 17) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        // The raw list is passed unchanged to the list overload of postUserNames.
                        List data = (List) senderExtension.get("data");
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postUserNames(data);
                        }
                    }
                } else if (type == 18) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String suid = String.valueOf(senderExtension.get("uid"));
                            String nickname = (String) senderExtension.get("nickname");
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postSystemNotice(suid, nickname);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 19) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            ReservedStub item = gson.fromJson(data, ReservedStub.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postMessage(item);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 20) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            // Type 20 first turns the data value into JSON with Gson before
                            // parsing it, while the other data types parse its toString().
                            String data = new Gson().toJson(senderExtension.get("data"));
                            Gson gson = new Gson();
                            WeekStar item = gson.fromJson(data, WeekStar.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postWeekStar(item);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 21) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postPendingAction();
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 22) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            Event item = gson.fromJson(data, Event.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postEvent(item);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 25) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo = gson.fromJson(data, ChatRoomUserInfoResponse.ChatRoomUserInfo.class);
                            // As in the replay path, the sender account replaces any uid in the
                            // payload.
                            chatRoomUserInfo.setUid(message.getFromAccount());
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postUserEnter(chatRoomUserInfo);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 26) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            LianMaiListResponse.LianMaiListData lianMaiListData = gson.fromJson(data, LianMaiListResponse.LianMaiListData.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postLianMaiList(lianMaiListData);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 27) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        if (listener != null) {
                            listener.onSystemNotice(message.getContent());
                        }
                    }
                } else if (type == 28) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        // Same state as RoomState.Holder.INSTANCE used elsewhere, reached
                        // through getInstance.
                        RoomState.getInstance().addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            HttpBaseResponse response = gson.fromJson(data, HttpBaseResponse.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postBroadcast(response.getMsg());
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 29) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.getInstance().addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            RedBagMsg redBag = gson.fromJson(data, RedBagMsg.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postRedBag(redBag);
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (type == 31) {
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.getInstance().addChatMessage(message);
                    } else {
                        try {
                            String data = senderExtension.get("data").toString();
                            Gson gson = new Gson();
                            ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao = gson.fromJson(data, ChatRoomUserInfoResponse.WheelSurfBao.class);
                            if (listener != null) {
                                ((CCMRoomBaseNewActivity) listener).postWheelSurf(wheelSurfBao);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in a branch ends handling of this message, and nothing is rethrown
                // to the worker thread.
                Logger.instance.getClass();
            }
        }
    }

    /**
     * Dispatches custom messages from other users by the integer "type" in the remote extension: 1
     * and 3 are likes and 2 is a gift. It follows the same rules as handleTextMessage: floating
     * mode stores the message, values read without their own try are required, and any other
     * failure drops the message through the outer catch.
     */
    public final void handleCustomMessage(ChatRoomMessage message) {

        Map<String, Object> senderExtension = message.getRemoteExtension();
        Logger.instance.getClass();
        RoomHonor honor = null;
        if (senderExtension != null && senderExtension.size() > 0) {
            try {
                int type = (Integer) senderExtension.get("type");
                // Type 0 is discarded, and so are types above 3.
                if (type == 0) {//discard

                } else if (type == 1) {// 点赞
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        // realLike must be an Integer or the message is dropped, though the like
                        // is then posted with a count of 0.
                        int realLike = (Integer) senderExtension.get("realLike");
                        String honorStr = (String) senderExtension.get("honor");
                        int costlevel = 0;
                        try {
                            costlevel = (Integer) senderExtension.get("costlevel");
                        } catch (Exception e) {
                        }
                        int rcostlevel = 0;
                        try {
                            rcostlevel = (Integer) senderExtension.get("rcostlevel");
                        } catch (Exception e) {
                        }
                        honor = new Gson().fromJson(honorStr, RoomHonor.class);
                        int mystery = 0;
                        try {
                            mystery = (Integer) senderExtension.get("mystery");
                        } catch (Exception e) {
                        }
                        // Type 1 posts the sender account with an empty nickname and zeros for
                        // count, sex and level.
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postThumbsUp(message.getFromAccount(), "", 0, 0, 0, honor, costlevel, rcostlevel, mystery);
                        }
                    }
                } else if (type == 2) { //礼物
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        // giftId may arrive as an Integer or as numeric text. Example: "12" fails
                        // the Integer cast, is read as a String, and becomes 12. Empty text leaves
                        // 0, and non-numeric text throws in Integer.valueOf, which drops the
                        // message.
                        int giftId = 0;
                        try {
                            giftId = (Integer) senderExtension.get("giftId");
                        } catch (Exception e) {
                            Logger.instance.getClass();
                            String temp = null;
                            try {
                                temp = (String) senderExtension.get("giftId");
                            } catch (Exception e1) {
                                Logger.instance.getClass();
                            }
                            if (!TextUtils.isEmpty(temp)) {
                                giftId = Integer.valueOf(temp);
                            }
                        }
                        // giftNum, repeatNum, multiple, winCoin, level, sex, show, score and
                        // rocketExpire are all required Integers.
                        int giftNum = (Integer) senderExtension.get("giftNum");
                        int repeatNum = (Integer) senderExtension.get("repeatNum");
                        Object historyBeanNum = senderExtension.get("historyBeanNum");
                        long lhistoryBeanNum = 0;
                        int ihistoryBeanNum = 0;
                        // historyBeanNum is accepted as a Long or an Integer, widened to long.
                        // Example: Integer 5 becomes 5L. A missing value fails the Integer
                        // unboxing and drops the message.
                        if (historyBeanNum instanceof Long) {
                            lhistoryBeanNum = (Long) historyBeanNum;
                        } else {
                            ihistoryBeanNum = (Integer) historyBeanNum;
                            lhistoryBeanNum = ihistoryBeanNum;
                        }
                        int multiple = (Integer) senderExtension.get("multiple");
                        int winCoin = (Integer) senderExtension.get("winCoin");
                        int level = (Integer) senderExtension.get("level");
                        int sex = (Integer) senderExtension.get("sex");
                        int show = (Integer) senderExtension.get("show");
                        int score = (Integer) senderExtension.get("score");
                        int sort = 0;
                        try {
                            sort = (Integer) senderExtension.get("sort");
                        } catch (Exception e) {
                        }
                        int costlevel = 0;
                        try {
                            costlevel = (Integer) senderExtension.get("costlevel");
                        } catch (Exception e) {
                        }
                        int rcostlevel = 0;
                        try {
                            rcostlevel = (Integer) senderExtension.get("rcostlevel");
                        } catch (Exception e) {
                        }
                        String suid = String.valueOf(senderExtension.get("uid"));
                        String appface = (String) senderExtension.get("appface");
                        String nickname = (String) senderExtension.get("nickname");
                        String giftName = (String) senderExtension.get("giftName");
                        RoomBox box = null;
                        // A treasure that is not valid JSON for RoomBox leaves box null. Only
                        // JsonSyntaxException is caught here; other errors reach the outer catch.
                        if (senderExtension.get("treasure") != null) {
                            try {
                                Gson gson = new Gson();
                                box = gson.fromJson(senderExtension.get("treasure").toString(), RoomBox.class);
                            } catch (JsonSyntaxException e) {

                            }
                        }
                        String honorStr = (String) senderExtension.get("honor");
                        honor = new Gson().fromJson(honorStr, RoomHonor.class);
                        int rocketExpire = (Integer) senderExtension.get("rocketExpire");
                        int mystery = 0;
                        try {
                            mystery = (Integer) senderExtension.get("mystery");
                        } catch (Exception e) {
                        }
                        int express = 0;
                        try {
                            // The supergift key is read into express, which is passed as the
                            // gift's supergift argument.
                            express = (Integer) senderExtension.get("supergift");
                        } catch (Exception e) {
                        }
                        String svgaurl = null;
                        try {
                            svgaurl = (String) senderExtension.get("svgaurl");
                        } catch (Exception e) {
                        }
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postGiftSent(message.getFromAccount(), suid, nickname, appface, giftId, giftNum, repeatNum,
                                    lhistoryBeanNum, multiple, winCoin, giftName, sex, level, show, score, box, honor, costlevel, rcostlevel, rocketExpire, mystery, sort, express, svgaurl);
                        }
                    }
                } else if (type == 3) { //点赞
                    if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                        RoomState.Holder.INSTANCE.addChatMessage(message);
                    } else {
                        // Unlike type 1, type 3 requires realLike, level, sex and nickname and
                        // passes them all.
                        int realLike = (Integer) senderExtension.get("realLike");
                        int level = (Integer) senderExtension.get("level");
                        int sex = (Integer) senderExtension.get("sex");
                        String nickname = (String) senderExtension.get("nickname");
                        String honorStr = (String) senderExtension.get("honor");
                        int costlevel = 0;
                        try {
                            costlevel = (Integer) senderExtension.get("costlevel");
                        } catch (Exception e) {
                        }
                        int rcostlevel = 0;
                        try {
                            rcostlevel = (Integer) senderExtension.get("rcostlevel");
                        } catch (Exception e) {
                        }
                        honor = new Gson().fromJson(honorStr, RoomHonor.class);
                        int mystery = 0;
                        try {
                            mystery = (Integer) senderExtension.get("mystery");
                        } catch (Exception e) {
                        }
                        if (listener != null) {
                            ((CCMRoomBaseNewActivity) listener).postThumbsUp(message.getFromAccount(), nickname, realLike, sex, level, honor, costlevel, rcostlevel, mystery);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.instance.getClass();
            }
        }
    }

    // Handle notice
    public final void handleNotification(ChatRoomMessage message) {
        // Notifications without an attachment, or without a targets list, are dropped.
        if (message.getAttachment() == null) {
            return;
        }
        message.getSessionId();
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        Logger.instance.getClass();
        Logger.instance.getClass();
        List<String> targets = attachment.getTargets();
        Logger.instance.getClass();
        if (targets == null) {
            return;
        }
        // Each target gets its own ChatRoomMember built from the shared attachment. The same
        // message goes with every target, so in floating mode a notification with three targets is
        // stored three times.
        for (String target : targets) {
            ChatRoomMember m = new ChatRoomMember();
            m.setAccount(target);
            m.setExtension(attachment.getExtension());
            if (attachment.getExtension() != null) {
                // nick and avatar are set only from non-empty String values. A non-String value
                // fails the cast, and nothing here catches that.
                if (!TextUtils.isEmpty((String) attachment.getExtension().get("nickname"))) {
                    m.setNick((String) attachment.getExtension().get("nickname"));
                }
                if (!TextUtils.isEmpty((String) attachment.getExtension().get("appface"))) {
                    m.setAvatar((String) attachment.getExtension().get("appface"));
                }
            }
            handleMemberChanged(message, m, attachment.getType());
        }
    }

    // Handle member change notifications, keyed by the NotificationType ordinal
    private void handleMemberChanged(ChatRoomMessage message, ChatRoomMember member, NotificationType type) {
        Logger.instance.getClass();
        // The switch uses the NotificationType ordinal, so which case runs depends on the
        // declaration order of that enum in the SDK.
        switch (type.ordinal()) {
            case 18:
                // Case 18 posts a ChatRoomMemberRemover for the member to the activity's main
                // handler. Without a handler the removal is dropped.
                if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    RoomState.Holder.INSTANCE.addChatMessage(message);
                } else {
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                        Logger.instance.getClass();
                        ChatRoomMemberRemover remover = new ChatRoomMemberRemover(roomBaseActivity, member);
                        if (roomBaseActivity.mainHandler != null) {
                            roomBaseActivity.mainHandler.post(remover);
                        }
                    }
                }
                break;
            case 19:
                if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    RoomState.Holder.INSTANCE.addChatMessage(message);
                } else {
                    // The blacklist, mute and member-type changes apply to the member object built
                    // in handleNotification for this call.
                    member.setInBlackList(true);
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    }
                }
                break;
            case 20:
                if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    RoomState.Holder.INSTANCE.addChatMessage(message);
                } else {
                    member.setInBlackList(false);
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    }
                }
                break;
            case 21:
                // Cases 21, 22, 25 and 26 run whether or not the floating window is shown, and
                // never store the message.
                member.setMuted(true);
                break;
            case 22:
                member.setMuted(false);
                member.setMemberType(MemberType.GUEST);
                break;
            case 23:
                if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    RoomState.Holder.INSTANCE.addChatMessage(message);
                } else {
                    member.setMemberType(MemberType.ADMIN);
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    }
                }
                break;
            case 24:
                if (RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    RoomState.Holder.INSTANCE.addChatMessage(message);
                } else {
                    member.setMemberType(MemberType.NORMAL);
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    }
                }
                break;
            case 25:
                member.setMemberType(MemberType.NORMAL);
                break;
            case 26:
                member.setMemberType(MemberType.GUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Appends each SDK batch whole to the worker's queue. Batches arriving when no worker exists,
     * before attach or after a full detach, are dropped.
     */
    public Observer<List<ChatRoomMessage>> messageObserver = new Observer() {
        @Override
        public void onEvent(Object o) {
            List<ChatRoomMessage> messages = (List<ChatRoomMessage>) o;
            if (messageThread != null) {
                messageThread.messageQueue.addAll(messages);
            }
        }
    };

    public Observer<ChatRoomStatusChangeData> statusObserver = new Observer() {
        @Override
        public void onEvent(Object o) {
            ChatRoomStatusChangeData status = (ChatRoomStatusChangeData) o;
            // Status changes for other rooms, or while the floating window is shown, are ignored.
            if (status.roomId.equals(RoomState.Holder.INSTANCE.chatRoomId)) {
                status.status.name();
                Logger.instance.getClass();
                if (!RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                    if (listener != null) {
                        final CCMRoomBaseNewActivity roomBase = (CCMRoomBaseNewActivity) listener;
                        // speakFlag is true only after LOGINED. Every other handled status clears
                        // it, and NET_BROKEN also shows a toast.
                        if (status.status == StatusCode.CONNECTING) {
                            roomBase.speakFlag = false;
                        } else if (status.status == StatusCode.LOGINING) {
                            roomBase.speakFlag = false;
                        } else if (status.status == StatusCode.LOGINED) {
                            roomBase.speakFlag = true;
                        } else if (status.status == StatusCode.UNLOGIN) {
                            roomBase.speakFlag = false;
                            String roomId = RoomState.Holder.INSTANCE.chatRoomId;
                            // On UNLOGIN, the enter error code is queried for the current room id.
                            NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                            Logger.instance.getClass();
                        } else if (status.status == StatusCode.NET_BROKEN) {
                            roomBase.speakFlag = false;
                            ToastUtil.showToast(roomBase.getString(R.string.net_broken));
                        } else if (status.status == StatusCode.KICKOUT) {
                            roomBase.speakFlag = false;
                        }
                    }
                }
            }
        }
    };

    public Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer() {
        @Override
        public void onEvent(Object o) {
            ChatRoomKickOutEvent chatRoomKickOutEvent = (ChatRoomKickOutEvent) o;
            Logger.instance.getClass();
            // Outside floating mode, being blacklisted shows a top notice, and an invalid room
            // shows an error toast only when the room type is 1.
            if (!RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                if (listener != null) {
                    final CCMRoomBaseNewActivity roomBaseActivity = (CCMRoomBaseNewActivity) listener;
                    if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
                        roomBaseActivity.showTopNotice("您被管理员踢出了直播间");
                    } else if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                        if (roomBaseActivity.roomType == 1) {
                            roomBaseActivity.showErrorToast("聊天室无效");
                        }
                    }
                }
            } else if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID && contextRef != null) {
                ToastUtil.showToast("直播已结束");
                RoomState.Holder.INSTANCE.exitRoom(contextRef.get());
            }
        }
    };

    public Observer<Integer> autoCloseObserver = new Observer() {
        @Override
        public void onEvent(Object o) {
            // Outside floating mode the value goes to onTopUserChanged. In floating mode, 0
            // releases the shared player, 1 prepares it, and other values do nothing.
            Integer value = (Integer) o;
            Logger.instance.getClass();
            if (!RoomState.Holder.INSTANCE.floatingShown) { //悬浮窗状态
                if (listener != null) {
                    ((CCMRoomBaseNewActivity) listener).onTopUserChanged(value);
                }
            } else {
                if (value == 0) {
                    PlayerManager.getInstance().release();
                } else if (value == 1) {
                    PlayerManager.getInstance().prepare(null);
                }
            }
        }
    };


    /**
     * Binds the manager to a screen and starts a fresh worker. It calls detach first, and outside
     * polling mode that exits the room and clears listener, so the listener must be set after
     * attach, and enterRoom called after that.
     */
    public void attach(Context context) {
        detach();
        // Stops a worker that detach left running in polling mode before a new one replaces it.
        if (messageThread != null) {
            messageThread.running = false;
        }
        // Unregistering before registering keeps each observer registered once, even when attach
        // is called twice.
        setObservers(false);
        contextRef = new WeakReference<>(context);
        setObservers(true);
        messageThread = new MessageThread();
        messageThread.running = true;
        messageThread.start();
    }

    /**
     * In polling mode only stops the poller, keeping the room, observers, worker and listener.
     * Otherwise it exits the room, unregisters the observers, stops the worker and clears the
     * listener. The context reference is cleared in both cases.
     */
    public final void detach() {
        contextRef = null;
        if (polling) {
            stopPolling();
        } else {
            String roomId = RoomState.Holder.INSTANCE.chatRoomId;
            // Exits whatever room id RoomState holds now, which may differ from the one entered if
            // it was changed.
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            setObservers(false);

            if (messageThread != null) {
                messageThread.running = false;
            }

            // With messageThread null, messageObserver drops new batches until the next attach.
            messageThread = null;
            listener = null;
        }
    }

    /** Stops the history poller and its pending refresh, and leaves polling mode. */
    private void stopPolling() {
        // The thread exits only after finishing its current pass, but the reference is dropped at
        // once.
        if (historyThread != null) {
            this.historyThread.running = false;
        }
        historyThread = null;

        if (handler != null) {
            // Removes a refresh already posted but not yet run, so none runs after polling stops.
            this.handler.removeCallbacks(refreshTask);
        }
        handler = null;

        polling = false;
    }

    /**
     * Registers or unregisters all four observers together. Locking both the instance and the
     * class keeps two concurrent calls from interleaving their registrations.
     */
    public void setObservers(boolean on) {
        synchronized (this) {
            synchronized (ChatRoomManager.class) {
                NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver, on);
                NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, on);
                ChatRoomObserverRegistry.instance.register(autoCloseObserver, on);
                NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, on);
            }
        }
    }

    /**
     * Aborts a pending enter so its callbacks do not reach the listener later. Nothing happens
     * when no enter is pending.
     */
    void cancel() {
        if (enterFuture != null) {
            enterFuture.abort();
            enterFuture = null;
        }
    }

    /**
     * Events that go through the interface. The rest are delivered by casting the listener to the
     * room activity.
     */
    public interface RoomListener {

        void onRefreshRequested();
        void onEnterSucceeded(EnterChatRoomResultData result);

        /**
         * For both methods the second argument receives the message content or attach text,
         * whatever the parameter name says.
         */
        void onCustomEvent(String uid, String username);
        void onUserEvent(String uid, String username);

        void onSystemNotice(String content);
    }

    /**
     * Holder for the shared manager: the JVM creates INSTANCE once, on first use of this class,
     * and class initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {

        public static final ChatRoomManager INSTANCE = new ChatRoomManager();
    }

}
