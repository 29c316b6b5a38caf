/*
 * Toggles playback of a recommended user's voice intro on the shared VoicePlayer. A tap on the URL
 * already loaded pauses or resumes it, and is ignored while it is still preparing. A tap on any
 * other URL builds a new player, starts a timer sized to the item's duration, and loads the audio
 * asynchronously. Pause, resume and prepare all depend on the player's timer and mediaPlayer
 * fields staying in step.
 */
package app.recommend.skill;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;

import java.io.IOException;

import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

/**
 * 推荐用户语音介绍的播放/暂停
 */
public final class VoicePlayClickListener implements View.OnClickListener {

    public final RecommendViewHolder holder;
    public final RecommendItem item;
    public final int position;

    public VoicePlayClickListener(RecommendViewHolder holder, RecommendItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A single shared player, so starting one row's voice replaces whatever was playing
        // before.
        VoicePlayer player = VoicePlayer.getInstance();
        String url = item.getVoiceintro().getUrl();
        long duration = item.getVoiceintro().getDuration();
        // 同一条语音：切换暂停/继续
        if (player.isPlayingUrl(url)) {
            // If the player is gone, control falls through and playback starts again from the
            // beginning.
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                // Still loading: the timer started at the first tap runs until a pause drops it,
                // and the player starts itself once prepared.
                if (player.timer != null && !mediaPlayer.isPlaying()) {
                    return;
                }
                // Pausing cancels the timer and clears it, so the next tap on this row takes the
                // resume path instead of the loading check.
                if (mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                    player.timer.cancel();
                    player.timer = null;
                    return;
                }
                // Resuming builds a new timer from player.position before starting both the player
                // and the timer.
                player.startTimer(player.position, null);
                player.mediaPlayer.start();
                player.timer.start();
                return;
            }
        }
        // An empty URL does nothing; a different URL, or the same one with no player, starts
        // fresh.
        if (!TextUtils.isEmpty(url)) {
            try {
                // The player has to exist before the timer and data source are set on it.
                player.createPlayer();
                // The timer length comes from the item's stated duration, not from the audio file.
                player.startTimer(duration, null);
                // The URL is recorded before preparing so a second tap on this row takes the
                // toggle branch.
                player.playingUrl = url;
                player.mediaPlayer.setDataSource(url);
                // Loads off the main thread; VoicePlayer's prepared listener starts playback.
                player.mediaPlayer.prepareAsync();
                // The timer starts at once, so it runs during loading; this is what the loading
                // check above relies on.
                player.timer.start();
            } catch (IOException e) {
                // Clearing the URL makes the next tap try a fresh load instead of toggling.
                player.playingUrl = null;
                // The toast shows a fixed prefix followed by the exception message.
                ToastUtil.showToast(StringBuildHelper.newBuilderWithString("\u64ad\u653e\u9519\u8bef\uff1a").append(e.getMessage()).toString());
            }
        }
    }
}
