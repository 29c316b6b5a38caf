package app.velrerex.my.ui;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.melvania.velrerex.my.activity.CCMVoiceShowActivity;

import app.res.ids.AppInitializer;
import app.ui.permission.PermissionCallback;
import app.util.ToastUtil;

/**
 * The answer to the voice introduction's storage and microphone request. Granted, it builds the
 * page's recognizer once (its recording kept at the page's audioFileName under the cache dir),
 * and the touch handler starts listening; a refusal tells the user and puts the screen back to its
 * start.
 */
public class SpeechStateListener extends PermissionCallback {
    public final CCMVoiceShowActivity activity;

    public SpeechStateListener(CCMVoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.speechRecognizer == null) {
            // 语音组件只初始化一次
            if (!AppInitializer.speechInitialized) {
                AppInitializer.speechInitialized = true;
                SpeechUtility.createUtility(activity, "appid=YOUR_IFLYTEK_APP_ID");
            }
            activity.speechRecognizer = SpeechRecognizer.createRecognizer(activity, activity.initListener);
            activity.speechRecognizer.setParameter("params", null);
            activity.speechRecognizer.setParameter("engine_type", activity.engineType);
            activity.speechRecognizer.setParameter("result_type", "json");
            activity.speechRecognizer.setParameter("language", "zh_cn");
            activity.speechRecognizer.setParameter("accent", "mandarin");
            activity.speechRecognizer.setParameter("vad_bos", "6000");
            activity.speechRecognizer.setParameter("vad_eos", "10000");
            activity.speechRecognizer.setParameter("asr_ptt", "1");
            activity.speechRecognizer.setParameter("audio_format", "wav");
            activity.speechRecognizer.setParameter("asr_audio_path", activity.getCacheDir() + activity.audioFileName);
        }
    }

    @Override
    public void onFailed() {
        ToastUtil.showToast("需要录音和存储权限才能录制语音介绍");
        activity.setShowState(CCMVoiceShowActivity.ShowState.None);
    }
}
