// Stand-in for the NIM UI kit (com.netease.nim.uikit): plays voice messages of a chat; can go on with the next
// unplayed incoming voice message of the list.
package com.netease.nim.uikit.business.session.audio;

import android.app.Application;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

public final class MessageAudioControl extends BaseAudioControl<IMMessage> {
    private static MessageAudioControl instance;
    private boolean playNext;
    private TAdapter adapter;
    private Runnable pending;

    private MessageAudioControl(Application app) {
        super(app);
    }

    public static synchronized MessageAudioControl getInstance() {
        if (instance == null) instance = new MessageAudioControl(application());
        return instance;
    }

    /** Plays the voice message after the delay; an incoming unread one becomes read. */
    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener) {
        if (pending != null) handler.removeCallbacks(pending);
        pending = () -> {
            pending = null;
            Playable playable = playable(message);
            if (playable == null || !play(message, playable, listener)) return;
            if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() == MsgStatusEnum.unread) {
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            }
        };
        handler.postDelayed(pending, delayMillis);
    }

    /** With on, the next unread incoming voice message after this one in the adapter's list plays when this one ends. */
    public void setPlayNext(boolean on, TAdapter adapter, IMMessage message) {
        playNext = on;
        this.adapter = on ? adapter : null;
    }

    @Override
    public void stopAudio() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
        super.stopAudio();
    }

    @Override
    protected void onPlayEnded(IMMessage audio) {
        if (!playNext || adapter == null) return;
        List<?> items = adapter.getItems();
        boolean after = false;
        for (Object o : items) {
            if (!(o instanceof IMMessage)) continue;
            IMMessage m = (IMMessage) o;
            if (after && m.getAttachment() instanceof AudioAttachment && m.getDirect() == MsgDirectionEnum.In
                    && m.getStatus() == MsgStatusEnum.unread) {
                startPlayAudioDelay(0, m, audioControlListener);
                return;
            }
            if (m.isTheSame(audio)) after = true;
        }
    }

    private static Playable playable(IMMessage message) {
        if (!(message.getAttachment() instanceof AudioAttachment)) return null;
        AudioAttachment a = (AudioAttachment) message.getAttachment();
        String path = a.getPath() != null && new File(a.getPath()).exists() ? a.getPath() : a.getPathForSave();
        if (path == null || !new File(path).exists()) return null;
        return new Playable() {
            @Override public long getDuration() { return a.getDuration(); }
            @Override public String getPath() { return path; }
        };
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
