/*
 * Reacts to the outcome of the voice page's permission request. A grant makes sure the activity
 * has a speech recognizer. A refusal shows a toast and resets the show state.
 */
package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMVoiceShowActivity;

import app.live.room.SpeechInitCallback;
import app.ui.permission.PermissionCallback;
import app.util.ToastUtil;

/**
 * The answer to the voice introduction's storage and microphone request. Granted, it builds the
 * page's recognizer once, as the room's voice input does (its recording kept at the page's
 * audioFileName under the cache dir), and the touch handler starts listening; a refusal tells the
 * user and puts the screen back to its start.
 */
public class SpeechStateListener extends PermissionCallback {
    public final CCMVoiceShowActivity activity;

    public SpeechStateListener(CCMVoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The null check builds the recognizer only once, so a second grant keeps the existing
        // one.
        if (activity.speechRecognizer == null) {
            // The recording path joins the cache dir's path and audioFileName directly, with no
            // separator added, so audioFileName must start with one to land inside the cache dir.
            activity.speechRecognizer = SpeechInitCallback.createRecognizer(activity, activity.initListener,
                    activity.engineType, activity.getCacheDir() + activity.audioFileName);
        }
    }

    @Override
    public void onFailed() {
        ToastUtil.showToast("需要录音和存储权限才能录制语音介绍");
        activity.setShowState(CCMVoiceShowActivity.ShowState.None);
    }
}
