/*
 * Renders a voice message row whose audio is destroyed after a countdown. refreshContent mirrors
 * the layout by message direction and works out the seconds left from the attachment's limit and
 * send time. It then starts the countdown, sizes the bubble from the audio length and syncs the
 * playing animation with the shared MessageAudioControl. When the countdown ends, burnSeconds is
 * set to 0 and startBurnCountdown runs again, which shows the destroyed label, and the local file
 * is deleted. audioListener is attached to the shared control only while this row's message plays;
 * refreshContent and reclaim detach it when the row holds another message.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.media.player.PlayerManager;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.chat.attachment.AudioMessageAttachment;
import app.login.LoginTimestamps;

/**
 * 语音消息
 */
@Deprecated
public class AudioMessageItem extends PropHelper {
    // container
    public TextView audioDuration;
    /**
     * Shared singleton taken in findViews; its current listener is compared with audioListener in
     * refreshContent and reclaim, and its playing audio decides which row animates.
     */
    public MessageAudioControl audioControl;
    public View audioContainer;
    public ImageView playingAnimation;

    // 阅后即焚
    public RelativeLayout audioLayout;
    public LinearLayout audioContent;
    public TextView leftTime;
    public TextView rightTime;
    public TextView destroyText;
    /**
     * Seconds left before the audio is destroyed. It is computed in refreshContent and set to 0
     * when the countdown ends, and it must be positive for playOnClick to play.
     */
    public int burnSeconds;
    /**
     * Attachment of the current message when it is an AudioMessageAttachment, else null. Its time
     * field is the limit in seconds, and 0 marks an expired message.
     */
    public AudioMessageAttachment audioAttachment;


    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_bar_audio;
    }

    @Override
    public int getExtraWidth() {
        return 0;
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    @Override
    public void findViews() {
        audioLayout = (RelativeLayout) findView(R.id.nim_message_item_bar_audio_layout);
        audioContent = (LinearLayout) findView(R.id.nim_message_item_bar_audio_content);
        audioContainer = findViewById(R.id.message_item_bar_audio_container);
        audioDuration = (TextView) findViewById(R.id.message_item_bar_audio_duration);
        playingAnimation = (ImageView) findViewById(R.id.message_item_bar_audio_playing_animation);
        destroyText = (TextView) findView(R.id.nim_message_item_bar_audio_destory);
        leftTime = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTime = (TextView) findView(R.id.nim_message_item_bar_right_time);
        audioControl = MessageAudioControl.getInstance();
    }

    private void startBurnCountdown() {
        int time = audioAttachment == null ? 0 : audioAttachment.time;
        // The destroyed label replaces the player when there is no limit, no seconds are left, or
        // the remainder exceeds the limit, which happens when the elapsed time came out negative;
        // e.g. time 10 with -3 s elapsed gives burnSeconds 13 and counts as destroyed.
        if (time == 0 || burnSeconds <= 0 || burnSeconds > time) {
            destroyText.setVisibility(View.VISIBLE);
            audioLayout.setVisibility(View.GONE);
            return;
        } else {
            destroyText.setVisibility(View.GONE);
            audioLayout.setVisibility(View.VISIBLE);
        }

        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum downloadStatus = message.getAttachStatus();
        // With no local file, a failed send or download shows dragSquare; otherwise the download
        // starts here.
        if (TextUtils.isEmpty(audioAttachment.getPath())) {
            if (downloadStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                dragSquare.setVisibility(View.VISIBLE);
            } else {
                downloadAttachment();
                dragSquare.setVisibility(View.GONE);
            }
        }

        if (status == MsgStatusEnum.sending
                || downloadStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The timer is created through the adapter and keyed by the message uuid. It runs one
        // second longer than burnSeconds with 1 s ticks; e.g. burnSeconds 6 gives a 7000 ms timer.
        final MessageAdapter messageAdapter = ((MessageAdapter) adapter);
        CountDownTimer countDown = messageAdapter.startCountdown(message.getUuid(), (burnSeconds + 1) * 1000, 1000, new MessageAdapter.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Received messages show the remaining seconds on the right and sent ones on the
                // left, matching the label that refreshContent made visible.
                if (isReceivedMessage()) {
                    rightTime.setText(millisUntilFinished / 1000 + "s");
                } else {
                    leftTime.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // Only the receiver writes time 0 back into the message and passes it to
                // AVChatHelper.updateMessageStatus, so a later refreshContent on this message
                // reads time 0 and goes straight to the destroyed state.
                if (isReceivedMessage()) {
                    audioAttachment.time = 0;
                    message.setAttachment(audioAttachment);
                    AVChatHelper.updateMessageStatus(message);
                }

                // With burnSeconds at 0, the rerun of startBurnCountdown takes the destroyed
                // branch and returns before it creates another timer.
                burnSeconds = 0;
                AudioMessageItem.resetBurnCountdown(AudioMessageItem.this);

                // 删除文件
                FileAttachment msgAttachment = audioAttachment;
                if (msgAttachment != null && msgAttachment.getPath() != null) {
                    AttachmentStore.delete(audioAttachment.getPath());
                }
            }
        });

        // The first label is set before start so it shows burnSeconds until the first tick
        // arrives.
        if (isReceivedMessage()) {
            rightTime.setText(burnSeconds + "s");
            countDown.start();
        } else {
            leftTime.setText(burnSeconds + "s");
            countDown.start();
        }
    }

    @Override
    public void refreshContent() {

        // Received messages sit on the left, with the timer label on the right, no left margin,
        // the left bubble and black text. Sent messages mirror this with a 12 dp margin and white
        // duration text.
        if (isReceivedMessage()) {
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) audioContent.getLayoutParams()).leftMargin = 0;
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_left);
            setGravity(playingAnimation, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setGravity(audioDuration, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            audioContainer.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            audioContainer.setPadding(ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f), ScreenUtil.dip2px(10.0f), ScreenUtil.dip2px(8.0f));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            audioDuration.setTextColor(Color.BLACK);
        } else {
            leftTime.setVisibility(View.VISIBLE);
            rightTime.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) audioContent.getLayoutParams()).leftMargin = ScreenUtil.dip2px(12.0f);
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_right);
            setGravity(playingAnimation, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setGravity(audioDuration, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            audioContainer.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            audioContainer.setPadding(ScreenUtil.dip2px(10.0f), ScreenUtil.dip2px(8.0f), ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            audioDuration.setTextColor(Color.WHITE);
        }
        updateLayout();

        audioAttachment = message.getAttachment() instanceof AudioMessageAttachment ? (AudioMessageAttachment) message.getAttachment() : null;
        if (audioAttachment != null) {
            // Received messages count from the message's own time, sent ones from the sendTime
            // stored in the attachment.
            long sendTime = isReceivedMessage() ? message.getTime() : audioAttachment.sendTime;
            // elapsedRealtime plus lastLoginTime minus lastSyncTime serves as the current time in
            // ms. The whole seconds since sendTime are taken off the limit; e.g. time 10 and 4300
            // ms elapsed gives 10 - 4 = 6 seconds left.
            burnSeconds = audioAttachment.time - (int) ((SystemClock.elapsedRealtime() + LoginTimestamps.lastLoginTime - LoginTimestamps.lastSyncTime - sendTime) / 1000);
            startBurnCountdown();
        }

        // This cast requires the attachment to be an AudioAttachment; its duration is in
        // milliseconds and is turned into whole seconds.
        long duration = ((AudioAttachment) message.getAttachment()).getDuration();
        long durationSeconds = TimeUtil.getSecondsByMilliseconds(duration);
        // Bubble width runs from 18.75% to 60% of the shorter screen side; e.g. screenMin 1080
        // gives 202 to 648 px.
        int maxWidth = (int) (ScreenUtil.screenMin * 0.6);
        int minWidth = (int) (ScreenUtil.screenMin * 0.1875); // min audio bar width
        int defaultWidth = maxWidth;

        // 用反正切曲线去拟合聊天框长度的增长曲线
        if (durationSeconds <= 0) {
            defaultWidth = minWidth;
        } else if (durationSeconds > 0 && durationSeconds <= 120) {                           // 当录音时间小于2分钟
            // The width is min + (max - min) * atan(s / 10) * 2 / π. With the numbers above, 10 s
            // gives 202 + 223 = 425 px and 120 s gives about 624 px; longer audio keeps maxWidth.
            defaultWidth = (int) (Math.atan(durationSeconds / 10.0) * ((maxWidth - minWidth) * (2 / Math.PI)) + minWidth);
        }

        if (defaultWidth < minWidth) {
            defaultWidth = minWidth;
        } else if (defaultWidth > maxWidth) {
            defaultWidth = maxWidth;
        }

        ViewGroup.LayoutParams params = audioContainer.getLayoutParams();
        params.width = defaultWidth;
        audioContainer.setLayoutParams(params);

        // states
        if (isPlayingMessage(audioControl, message)) {
            // This row's message is playing, so this row's listener takes over the shared
            // callbacks and the animation resumes after a rebind.
            audioControl.changeAudioControlListener(audioListener);
            startPlayingAnimation();
        } else {
            // The shared listener is detached only when it is this row's, so another row that is
            // playing keeps its callbacks.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(audioListener)) {
                audioControl.changeAudioControlListener(null);
            }
            long durations = TimeUtil.getSecondsByMilliseconds(duration);
            // Shows whole seconds followed by a double quote mark, e.g. 5 and the mark for 5000
            // ms.
            if (durations >= 0) {
                audioDuration.setText(durations + "\"");
            } else {
                audioDuration.setText("");
            }
            stopPlayingAnimation();
        }
    }

    // 播放回调，控制播放动画
    public BaseAudioControl.AudioControlListener audioListener = new BaseAudioControl.AudioControlListener() {
        // Ready starts this row's frame animation and end of play stops it.
        @Override
        public void onAudioControllerReady(Playable audio) {
            startPlayingAnimation();
        }

        @Override
        public void onEndPlay(Playable audio) {
            stopPlayingAnimation();
        }

        @Override
        public void updatePlayingProgress(Playable audio, long currPosition) {
            long duration = audio.getDuration();
            if (currPosition > duration) {

            }
        }
    };

    /**
     * Mutes the PlayerManager singleton while voice plays. It starts the frames only when the
     * icon's background is an AnimationDrawable, which refreshContent sets from the animation-list
     * drawables.
     */
    public final void startPlayingAnimation() {
        PlayerManager.getInstance().setMuted(true);

        // UI
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable playingAnim = (AnimationDrawable) playingAnimation.getBackground();
            playingAnim.start();
        }
    }

    public final void stopPlayingAnimation() {
        // Unmutes only when no audio is playing or the playing one is this row's message, so
        // stopping a stale row's animation leaves the mute on while another message plays.
        if (audioControl.getPlayingAudio() == null || isPlayingMessage(audioControl, message)) {
            PlayerManager.getInstance().setMuted(false);
        }
        // UI
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable playingAnim = (AnimationDrawable) playingAnimation.getBackground();
            playingAnim.stop();
            // Returning to frame 0 leaves the stopped icon on its resting frame.
            playingAnim.selectDrawable(0);
        }
    }

    @Override
    public void reclaim() {
        super.reclaim();
        // 由于回收复用，检查是不是本人的回调
        if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(audioListener)) {
            audioControl.changeAudioControlListener(null);
        }
    }

    @Override
    public void playOnClick() {
        // Only messages with success status can play.
        if (message.getStatus() != MsgStatusEnum.success) {
            return;
        }

        // Playback also needs a limit that is set and seconds still left, and incoming audio must
        // be fully downloaded first.
        if (audioAttachment != null && audioAttachment.time != 0 && burnSeconds > 0 && audioControl != null) {
            if (message.getDirect() == MsgDirectionEnum.In) {
                if (message.getAttachStatus() != AttachStatusEnum.transferred) {
                    return;
                }
            }

            // 未在播放时，交由会话界面处理听筒模式
            if (!isPlayingMessage(audioControl, message)) {
                // The adapter's eventListener must be a ChatPresenter.ChatAudioListener, or this
                // cast throws ClassCastException.
                ChatPresenter.ChatAudioListener audioItemListener = (ChatPresenter.ChatAudioListener) ((MessageAdapter) adapter).eventListener;
                audioItemListener.onAudioMessageItemClick();
            }

            // Playback starts after 500 ms with audioListener attached so this row animates;
            // setPlayNext is then given the adapter and this message.
            audioControl.startPlayAudioDelay(500L, message, audioListener);
            audioControl.setPlayNext(true, adapter, message);
        }
    }

    public boolean isPlayingMessage(MessageAudioControl audioControl, IMMessage item) {
        // A message counts as playing when the shared control has a current audio and that audio
        // reports isTheSame for it.
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(item);
    }

    /**
     * Static entry that the timer's onFinish uses to rerun startBurnCountdown on the given row.
     */
    public static void resetBurnCountdown(AudioMessageItem holder) {
        holder.startBurnCountdown();
    }
}
