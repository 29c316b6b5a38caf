package app.live.room;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import app.res.ids.AppInitializer;
import app.ui.permission.PermissionCallback;

/**
 * After the permission is granted, builds the room's speech recognizer once. It does nothing if
 * the recognizer already exists.
 */
public class SpeechInitCallback extends PermissionCallback {
    public final RoomFragment roomFragment;

    public SpeechInitCallback(RoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onSuccess() {
        if (roomFragment.speechRecognizer == null) {
            Context context = roomFragment.activityRef.get();
            // 语音组件只初始化一次
            if (!AppInitializer.speechInitialized) {
                AppInitializer.speechInitialized = true;
                SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
            }
            roomFragment.speechRecognizer = SpeechRecognizer.createRecognizer(roomFragment.activityRef.get(), roomFragment.initListener);
            // Clearing "params" with null resets earlier settings before the ones below are
            // applied.
            roomFragment.speechRecognizer.setParameter("params", null);

            roomFragment.speechRecognizer.setParameter("engine_type", "cloud");
            // 设置返回结果格式
            roomFragment.speechRecognizer.setParameter("result_type", "json");

            roomFragment.speechRecognizer.setParameter("language", "zh_cn");
            roomFragment.speechRecognizer.setParameter("accent", "mandarin");
            //设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
            roomFragment.speechRecognizer.setParameter("vad_bos", "6000");
            //设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            roomFragment.speechRecognizer.setParameter("vad_eos", "10000");

            //设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
            roomFragment.speechRecognizer.setParameter("asr_ptt", "1");

            roomFragment.speechRecognizer.setParameter("audio_format", "wav");

            // Recorded audio is written under the cache dir, so the system may delete it.
            roomFragment.speechRecognizer.setParameter("asr_audio_path", roomFragment.activityRef.get().getCacheDir() + "/msc/room_iat.wav");
        }
    }
}
