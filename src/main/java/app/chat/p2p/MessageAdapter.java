/*
 * Chat message list adapter that also keeps per-message view state keyed by uuid: which messages
 * show a time header, a progress value and countdown timers. markTimeStamps walks messages in
 * order and decides each time header against a running reference message. deleteItem reruns it
 * over the whole list after a removal. Special messages (chat room sessions or one message type)
 * never show a time.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import android.content.Context;
import android.os.CountDownTimer;

import chat.cache.TimeoutCache;
import app.core.async.DebouncedClickListener.ClickGuard;
import app.core.async.DebouncedClickListener.TimestampGuard;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageAdapter extends TAdapter<IMMessage> {
    public MessageAdapter(Context context, List<IMMessage> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
        selectionState = new TimeoutCache();
        audioPlayer = new TimestampGuard();
        timeShownUuids = new HashSet();
        progressByUuid = new HashMap();
    }

    public boolean isTimeShown(IMMessage message) {
        return this.timeShownUuids.contains(message.getUuid());
    }

    public final void setTimeShown(IMMessage message, boolean timeShown) {
        if (timeShown)
            this.timeShownUuids.add(message.getUuid());
        else
            this.timeShownUuids.remove(message.getUuid());
    }

    /**
     * A uuid with no entry reads as 0.
     */
    public float getProgress(IMMessage message) {
        Float progress = this.progressByUuid.get(message.getUuid());
        return progress != null ? progress : 0.0F;
    }

    /**
     * With byAdd the walk starts with no reference, so the first ordinary message shows its time;
     * otherwise it continues from anchorMessage. A message shows its time when it is at the
     * reference's exact time or at least 300000 ms (five minutes) later; closer or earlier ones
     * stay hidden. Example: with the reference at 10:00, a message at 10:02 is hidden and one at
     * 10:06 is shown and becomes the reference.
     */
    public void markTimeStamps(List<IMMessage> messages, boolean byAdd, boolean needUpdateTimeReference) {
        IMMessage timeReference = byAdd ? null : this.anchorMessage;
        boolean isShow = false;
        for(IMMessage msg : messages) {
            if (isSpecialMessage(msg)) {
                this.setTimeShown(msg, false);
                // A special message hides its time and leaves the reference untouched.
                isShow = false;
            } else if (timeReference == null) {
                this.setTimeShown(msg, true);
                isShow = true;
            } else {
                long diffTime = msg.getTime() - timeReference.getTime();
                // Equal time shows the header and writes this message straight into anchorMessage,
                // even when needUpdateTimeReference is false.
                if (diffTime == 0L) {
                    this.setTimeShown(msg, true);
                    isShow = true;
                    this.anchorMessage = msg;
                } else if (diffTime < 300000L) {
                    this.setTimeShown(msg, false);
                    isShow = false;
                } else {
                    this.setTimeShown(msg, true);
                    isShow = true;
                }
            }

            if (isShow) {
                timeReference = msg;
            }
        }

        // Only then does the last message with a shown time become the reference for a later call
        // without byAdd.
        if (needUpdateTimeReference) {
            this.anchorMessage = timeReference;
        }

    }

    /**
     * Removes the message (matched by uuid) from the list and redraws it. With isRelocateTime the
     * timestamps are worked out again from the start, so a time shown on the removed message moves
     * to the message after it.
     */
    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        if (message == null) {
            return;
        }
        // index ends equal to the list size when no uuid matches.
        int index = 0;
        for (IMMessage item : getItems()) {
            if (item.getUuid() != null && item.getUuid().equals(message.getUuid())) {
                break;
            }
            index++;
        }
        // The size check turns a missing message into a no-op, with no redraw.
        if (index < getItems().size()) {
            getItems().remove(index);
            if (isRelocateTime) {
                markTimeStamps(getItems(), true, true);
            }
            notifyDataSetChanged();
        }
    }

    /** Uuid of the newest outgoing message the peer has read; null when none is known. */
    public String lastReadMsgUuid;

    public void setLastReadMsgUuid(String uuid) {
        this.lastReadMsgUuid = uuid;
    }

    /**
     * Chat room sessions are always special; otherwise the message type's enum ordinal decides, so
     * the result depends on that enum's order.
     */
    public final boolean isSpecialMessage(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        } else {
            return message.getMsgType().ordinal() == 8;
        }
    }

    /**
     * Keeps at most one timer per messageId; an existing one is cancelled and replaced. The new
     * timer is returned unstarted, so the caller must call start(). Finished timers stay in the
     * map.
     */
    public CountDownTimer startCountdown(String messageId, long millisInFuture, long countDownInterval, final CountDownListener countDownListener) {
        if (this.timers == null) {
            this.timers = new HashMap();
        }
        CountDownTimer timer = this.timers.get(messageId);
        if (timer != null) {
            timer.cancel();
            this.timers.remove(messageId);
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownListener.onFinish();
            }
        };
        this.timers.put(messageId, timer);
        return timer;
    }

    public final TimeoutCache selectionState;
    /**
     * Uuids whose time header is shown, kept by setTimeShown.
     */
    public Set<String> timeShownUuids;
    public Map<String, Float> progressByUuid;
    public ClickGuard audioPlayer;
    /**
     * Reference message for markTimeStamps when it is called without byAdd; null until first set.
     */
    public IMMessage anchorMessage;
    public MessageAdapter.SessionHolder sessionHolder;
    /**
     * Created lazily by startCountdown.
     */
    public Map<String, CountDownTimer> timers;

    public interface SessionHolder {

        /** A tap on a call record in the list: starts a call of the same type. */
        void onAudioVideoClick(AVChatType type);
    }

    /**
     * Receives the tick and finish calls of a timer made by startCountdown.
     */
    public interface CountDownListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
