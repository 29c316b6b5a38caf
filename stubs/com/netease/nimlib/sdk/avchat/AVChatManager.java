// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): the call engine. It keeps the current
// call and its observers in-process; there is no media server, camera or microphone. The other party's side
// (an incoming invitation, the callee's answer, another client answering, the invitation timing out) is delivered
// by the IM stand-in or a test through the receive* methods, never by a timer here.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final AtomicLong nextChatId = new AtomicLong(1);
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Long>> timeoutObservers = new CopyOnWriteArrayList<>();

    private AVChatData currentCall;   // outgoing call placed, or incoming call accepted
    private AVChatData pendingIncoming; // incoming call not yet answered
    private boolean localVideoMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingCallObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        register(onlineAckObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<Long> observer, boolean register) {
        register(timeoutObservers, observer, register);
    }

    /** Places a call: the invitation is sent and the callback gets the new call; the answer comes later. */
    public void call2(String account, AVChatType callType, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        if (account == null || account.isEmpty() || callType == null || callType == AVChatType.UNKNOWN) {
            if (callback != null) callback.onFailed(ResponseCode.RES_EPARAM);
            return;
        }
        AVChatData data = new AVChatData(nextChatId.getAndIncrement(), account, callType,
                option != null ? option.extendMessage : null);
        synchronized (this) {
            currentCall = data;
            localVideoMuted = false;
        }
        // The callback runs at once on the caller's thread, before call2 returns, while the real
        // engine answers only after its server has taken the invitation.
        if (callback != null) callback.onSuccess(data);
    }

    /** Accepts the pending incoming call with this id; the call is then joined and established. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        AVChatData call;
        synchronized (this) {
            call = pendingIncoming != null && pendingIncoming.getChatId() == chatId ? pendingIncoming : null;
            if (call != null) {
                pendingIncoming = null;
                currentCall = call;
                localVideoMuted = false;
            }
        }
        if (call == null) {
            if (callback != null) callback.onFailed(ResponseCode.RES_ENONEXIST);
            return;
        }
        if (callback != null) callback.onSuccess(null);
        establish(call);
    }

    public synchronized long getCurrentChatId() {
        return currentCall != null ? currentCall.getChatId() : 0;
    }

    /**
     * Nothing in this stub ever sets the flag to true, so this returns false for every call,
     * unlike the real engine, where muting local video changes it.
     */
    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    // ---- the other party's side, delivered by the IM stand-in or a test ----

    /** An invitation arrived from another account. */
    public void receiveIncomingCall(AVChatData data) {
        synchronized (this) { pendingIncoming = data; }
        for (Observer<AVChatData> o : incomingCallObservers) o.onEvent(data);
    }

    /** The callee answered our outgoing call; an agreement joins and establishes the call, a refusal ends it. */
    public void receiveCalleeAck(AVChatCalleeAckEvent event) {
        AVChatData call;
        synchronized (this) {
            call = currentCall != null && currentCall.getChatId() == event.getChatId() ? currentCall : null;
            if (call != null && event.getEvent() != AVChatEventType.CALLEE_ACK_AGREE) currentCall = null;
        }
        for (Observer<AVChatCalleeAckEvent> o : calleeAckObservers) o.onEvent(event);
        if (call != null && event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) establish(call);
    }

    /** Another client of this account answered the pending incoming call. */
    public void receiveOnlineAck(AVChatOnlineAckEvent event) {
        synchronized (this) {
            if (pendingIncoming != null && pendingIncoming.getChatId() == event.getChatId()) pendingIncoming = null;
        }
        for (Observer<AVChatOnlineAckEvent> o : onlineAckObservers) o.onEvent(event);
    }

    /** The invitation with this id went unanswered. */
    public void receiveTimeout(long chatId) {
        synchronized (this) {
            if (currentCall != null && currentCall.getChatId() == chatId) currentCall = null;
            if (pendingIncoming != null && pendingIncoming.getChatId() == chatId) pendingIncoming = null;
        }
        for (Observer<Long> o : timeoutObservers) o.onEvent(chatId);
    }

    /** The other party left the established call. */
    public void receiveHangUp(long chatId) {
        AVChatData call;
        synchronized (this) {
            call = currentCall != null && currentCall.getChatId() == chatId ? currentCall : null;
            if (call != null) currentCall = null;
        }
        if (call == null) return;
        for (AVChatStateObserver o : stateObservers) o.onUserLeave(call.getAccount(), 0);
        for (AVChatStateObserver o : stateObservers) o.onLeaveChannel();
    }

    private void establish(AVChatData call) {
        String channel = String.valueOf(call.getChatId());
        for (AVChatStateObserver o : stateObservers) o.onJoinedChannel(ResponseCode.RES_SUCCESS, channel, call.getAccount(), 0);
        for (AVChatStateObserver o : stateObservers) o.onUserJoined(call.getAccount());
        for (AVChatStateObserver o : stateObservers) o.onCallEstablished();
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (observer == null) return;
        list.remove(observer);
        if (register) list.add(observer);
    }
}
