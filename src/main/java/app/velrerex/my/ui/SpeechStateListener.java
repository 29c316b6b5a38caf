package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMVoiceShowActivity;

import app.ui.permission.PermissionCallback;
import app.util.ToastUtil;

/**
 * The answer to the voice introduction's storage and microphone request. Recording goes on in
 * the touch handler either way; a refusal tells the user and puts the screen back to its start.
 */
public class SpeechStateListener extends PermissionCallback {
    public final CCMVoiceShowActivity activity;

    public SpeechStateListener(CCMVoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Granted: the recognition started by the touch handler goes on.
    }

    @Override
    public void onFailed() {
        ToastUtil.showToast("需要录音和存储权限才能录制语音介绍");
        activity.setShowState(CCMVoiceShowActivity.ShowState.None);
    }
}
