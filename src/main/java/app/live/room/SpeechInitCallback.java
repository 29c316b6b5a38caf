/*
 * Runs after the permission request succeeds and gives the room fragment a dictation recognizer if
 * it has none yet. createRecognizer sets the speech utility up once, guarded by the static
 * AppInitializer flag, then builds a recognizer on the given engine set for Mandarin JSON results
 * with partial results, and wav recordings at the given path.
 */
package app.live.room;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import app.res.ids.AppInitializer;
import app.ui.permission.PermissionCallback;

public class SpeechInitCallback extends PermissionCallback {
    public final RoomFragment roomFragment;

    public SpeechInitCallback(RoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onSuccess() {
        // An existing recognizer is kept, so repeated grants do not build a second one.
        if (roomFragment.speechRecognizer == null) {
            // Audio is recorded to msc/room_iat.wav under the activity's cache directory, on the
            // cloud engine.
            roomFragment.speechRecognizer = createRecognizer(roomFragment.activityRef.get(), roomFragment.initListener,
                    "cloud", roomFragment.activityRef.get().getCacheDir() + "/msc/room_iat.wav");
        }
    }

    /**
     * Sets the speech component up once and builds a dictation recognizer on the given engine, its
     * recording kept at audioPath (the room's voice input and the voice show).
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener, String engineType, String audioPath) {
        // 语音组件只初始化一次
        if (!AppInitializer.speechInitialized) {
            // The flag is set before createUtility, so a throwing call is not retried on later
            // calls.
            AppInitializer.speechInitialized = true;
            SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
        }
        SpeechRecognizer speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        speechRecognizer.setParameter("params", null);

        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");

        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        //设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "6000");
        //设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", "10000");

        //设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
        speechRecognizer.setParameter("asr_ptt", "1");

        // Files written to audioPath use this wav format.
        speechRecognizer.setParameter("audio_format", "wav");

        speechRecognizer.setParameter("asr_audio_path", audioPath);
        return speechRecognizer;
    }
}
