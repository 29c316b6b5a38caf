/*
 * Keeps one shared MediaPlayer for voice intros and a one-second CountDownTimer that updates the
 * remaining-time text of the row whose tag matches the playing url. createPlayer replaces the
 * player and resets the state. startTimer replaces the timer and the listener, and the caller must
 * then start the timer.
 */
package app.recommend.skill;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

import app.avchat.ui.AvChatManager;
import app.util.ToastUtil;

public class VoicePlayer {
  public static VoicePlayer instance;
  public String playingUrl;

  public CountDownTimer timer;
  public MediaPlayer mediaPlayer;
  public ProgressListener listener;
  public long position;

  /**
   * The instance is created lazily, and the null check is repeated inside a lock on
   * AvChatManager.class before construction.
   */
  public static VoicePlayer getInstance() {
    if (instance == null) {
      synchronized (AvChatManager.class) {
        if (instance == null) {
          instance = new VoicePlayer();
        }
      }
    }
    return instance;
  }

  public interface ProgressListener {
  }

  public boolean isPlayingUrl(String url) {
    return this.playingUrl != null && url != null && this.playingUrl.equals(url);
  }

  /**
   * Cancels any earlier timer so only one countdown updates views, then counts down time ms in
   * 1000 ms steps and stores the remaining ms in position on each tick.
   */
  public final void startTimer(long time, ProgressListener listener) {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
      this.listener = null;
    }
    this.listener = listener;
    this.position = time;

    this.timer = new CountDownTimer(time, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        position = millisUntilFinished;
        ProgressListener current = VoicePlayer.this.listener;
        if (current != null) {
          // Whatever listener is set here is cast to RecommendVoiceListener.
          RecommendVoiceListener voiceListener = (RecommendVoiceListener) current;
          // Only update the row that still shows the url being played
          String tag = (String) voiceListener.holder.voiceTime.getTag();
          if (tag != null && VoicePlayer.getInstance().isPlayingUrl(tag)) {
            voiceListener.holder.voiceTime.setText(TimeUtil.formatTime(voiceListener.item.getVoiceintro().getDuration() - millisUntilFinished));
          }
        }
      }

      @Override
      public void onFinish() {
      }
    };
  }

    /**
     * The old player is released before it is replaced, and playback starts as soon as preparation
     * completes. Completion releases the player and clears position and playingUrl, so
     * isPlayingUrl then returns false. Returning false from the error listener makes MediaPlayer
     * call the completion listener, which clears the same state.
     */
    public final void createPlayer() {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.release();
    }
    this.position = 0;
    this.mediaPlayer = null;
    this.playingUrl = null;
    this.mediaPlayer = new MediaPlayer();
    this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

      @Override
      public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
      }
    });
    this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
          mediaPlayer.release();
        }
        position = 0;
        mediaPlayer = null;
        playingUrl = null;
      }
    });
    this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtil.showToast("播放失败");
        return false;
      }
    });
  }
}
