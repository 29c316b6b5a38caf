/*
 * Drives a screen for recording, submitting and playing back a short voice clip. A press-and-hold
 * button feeds a speech recognizer, and the recognized text and recorded WAV are then uploaded for
 * review. A MediaPlayer plays either the local file or the server copy. Every visible control is
 * switched by setShowState, so each flow ends by changing the state field, and updatePlayIcon and
 * onClick also branch on that field. Upload callbacks are relayed through messageHandler, where
 * message 1 starts the upload and message 2 parses the reply. Playback shares mediaPlayer,
 * isPaused and pausedOffset, and the chronometer is rebased on each start, pause and resume.
 */
package com.melvania.velrerex.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.VoiceShowInfo;
import com.melvania.velrerex.bean.http.VoiceShowGetResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.login.LoginManager;
import app.velrerex.my.ui.SpeechStateListener;
import app.velrerex.my.ui.VoiceShowResponseCallback;
import app.core.async.FileUploader;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.support.Logger;
import app.ui.permission.PermissionHelper;
import app.util.ToastUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音秀.
 *
 */
public class CCMVoiceShowActivity extends BaseActivity implements View.OnClickListener, FileUploader.CallbackHolder {
    public static final int DEFAULT_INT = 0;
    public TextView titleText;
    public RelativeLayout backLayout;

    /**
     * Set true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL in touchListener, so it is
     * true only while the record button is held.
     */
    public boolean isTouching = false;
    public View tipsLayout;
    public View contentLayout;
    public View leftContent;
    public View rightContent;
    public AnimationDrawable leftAnimation;
    public AnimationDrawable rightAnimation;
    public Chronometer lengthChronometer;
    public TextView tipsText; // 录音内容提示文字
    public View bottomBtnLayout;
    public View leftBtn;
    public ImageView leftImage;
    public TextView leftText;
    public View rightBtn;
    public ImageView rightImage;
    public TextView rightText;
    public Button recordBtn;
    public View recordTips; // 录音按钮上的帮助提示

    /**
     * Starts as null, so the first setShowState(Init) in onCreate passes the same-state check.
     * updatePlayIcon and onClick read it to decide which button a press or an icon belongs to.
     */
    public ShowState state; // 当前页面所处的状态
    /**
     * Milliseconds between the down event and the up or cancel event of the last hold; addChecks
     * sends it as the duration parameter.
     */
    public long pressDuration = 0L; // 录音按下的时长
    /**
     * Set in onResult once a non-empty transcript arrives; onClick plays it outside ReviewIng, and
     * addChecks uploads it and reads its length.
     */
    public File audioFile; // 提交审核的语音文件
    public String recognizedText; // 识别出来的语音文本
    public VoiceShowInfo voiceShowInfo; // 语音秀信息

    // 语音识别相关
    public String engineType = "cloud";
    public SpeechRecognizer speechRecognizer;
    /**
     * Holds partial results keyed by their sn value. The LinkedHashMap keeps first-insertion
     * order, so the joined transcript follows arrival order, and a repeated sn replaces its text
     * without moving its place. The map is cleared on each new press.
     */
    public HashMap<String, String> resultMap = new LinkedHashMap<>(); // 存储听写结果的Map

    // 语音播放相关
    public MediaPlayer mediaPlayer; // 播放器
    /**
     * True only between a pause in playAudio and the next resume, completion, error or re-record;
     * it tells playAudio to resume the existing player instead of preparing a new one.
     */
    public boolean isPaused; // 是否暂停中
    /**
     * Chronometer base minus the clock at pause time, which is the negative count of milliseconds
     * already played; playAudio adds it back on resume.
     */
    public long pausedOffset; // 暂停的时间

    /**
     * Resolved against getCacheDir() in onResult, which only builds the path and never checks it.
     * If no file is there, onClick shows a toast outside ReviewIng, and addChecks reports a size
     * of 0 because File.length() returns 0 for a missing file.
     */
    public String audioFileName = "/msc/voice_show_iat.wav"; // 指定音频文件名

    /**
     * 触摸事件
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener returns false, so the event is not consumed and the Button still
            // handles it. On press, old partial results are cleared and listening starts within
            // this same event, right after the permission request is issued. A non-SUCCESS return
            // code resets the screen to None; success starts the wave animations and enters
            // RecordIng.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 标记：按住说话开始
                isTouching = true;
                PermissionHelper.requestPermissions(new SpeechStateListener(CCMVoiceShowActivity.this),
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
                resultMap.clear();
                // While speechRecognizer is null, both press and release only reset the screen to
                // None.
                if (null == speechRecognizer) {
                    setShowState(ShowState.None);
                } else {
                    // 没有松开是否才开始识别
                    if (!isTouching) {
                        setShowState(ShowState.None);
                    } else {
                        int ret = speechRecognizer.startListening(recognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            ToastUtil.showToast("录音失败,错误码：" + ret);
                            setShowState(ShowState.None);
                        } else {
                            startAnimations();
                            setShowState(ShowState.RecordIng);
                        }
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // 标记：按住说话结束
                isTouching = false;
                // On release or cancel, isCancelRecording picks the path. Cancel drops pending
                // results and returns to None here. stopListening instead lets the recognizer
                // deliver its final result to onResult, which then chooses the next state.
                boolean isCanceled = isCancelRecording();
                // 识别已经开始
                if (null == speechRecognizer) {
                    setShowState(ShowState.None);
                } else {
                    Logger.d("onEndVoiceInput:" + isCanceled + ",mIat:" + speechRecognizer);
                    if (isCanceled) {
                        setShowState(ShowState.None);
                        // 放弃识别回调结果
                        speechRecognizer.cancel();
                    } else {
                        // 识别结束，显示听写结果
                        speechRecognizer.stopListening();
                    }
                }
                // Taken from the event's own timestamps, both on the uptime clock: a press at 1000
                // ms released at 13500 ms gives 12500.
                pressDuration = event.getEventTime() - event.getDownTime();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 向上滑动取消发送语音评论
            }
            return false;
        }
    };

    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Only failures are reported, as a toast with the numeric code; success does nothing.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.showToast("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * 听写监听器。
     */
    public RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each callback carries one chunk, and its normalized text is stored under the sn
            // field read from the raw JSON. If that JSON cannot be parsed, sn stays null and the
            // text is stored under the null key, which LinkedHashMap allows.
            String result = CommonParams.normalizeText(results.getResultString());
            JSONObject jsonObject;
            String sn = null;
            try {
                jsonObject = new JSONObject(results.getResultString());
                sn = jsonObject.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultMap.put(sn, result);
            // Only the last chunk ends the session, joining the chunks in map order, so sn 1
            // "hello" and sn 2 "world" give "helloworld". A non-empty join stores the transcript
            // and audio file and moves to RecordEnd; an empty one shows a toast and resets to
            // None.
            if (isLast) {
                stopAnimations();
                StringBuffer buffer = new StringBuffer();
                for (String key : resultMap.keySet()) {
                    buffer.append(resultMap.get(key));
                }
                if (!TextUtils.isEmpty(buffer.toString())) {
                    recognizedText = buffer.toString();
                    audioFile = new File(getCacheDir(), audioFileName);
                    setShowState(ShowState.RecordEnd);
                } else {
                    ToastUtil.showToast("您好像没有说话哦～");
                    setShowState(ShowState.None);
                }
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onError(SpeechError speechError) {
            // Error code 10118 shows getPlainDescription(false) and every other code shows
            // getPlainDescription(true); either way the screen returns to None.
            if (speechError.getErrorCode() == 10118) {
                ToastUtil.showToast(speechError.getPlainDescription(false));
            } else {
                ToastUtil.showToast(speechError.getPlainDescription(true));
            }
            setShowState(ShowState.None);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            Logger.d("onEvent:" + eventType + " " + arg1 + " " + arg2 + " " + bundle);
        }
    };

    /**
     * 开始动画播放.
     */
    public final void startAnimations() {
        // Each background is cast to AnimationDrawable, so both content views need one as their
        // background; the null check only covers a missing background. The drawables are kept in
        // fields so stopAnimations stops the same instances.
        leftAnimation = (AnimationDrawable) leftContent.getBackground();
        if (leftAnimation != null) {
            leftAnimation.start();
        }
        rightAnimation = (AnimationDrawable) rightContent.getBackground();
        if (rightAnimation != null) {
            rightAnimation.start();
        }
    }

    /**
     * 停止动画.
     */
    public final void stopAnimations() {
        // Does nothing for animations never started or already stopped, since each field is
        // checked for null and running state.
        if (leftAnimation != null && leftAnimation.isRunning()) {
            leftAnimation.stop();
        }
        if (rightAnimation != null && rightAnimation.isRunning()) {
            rightAnimation.stop();
        }
    }

    /**
     * 播放语音.
     */
    public final void playAudio(String urlPath, final FileDescriptor fileDescriptor) {
        // Works as a toggle with three cases: a playing player is paused, a paused one is resumed,
        // and otherwise a new player is prepared from urlPath if non-empty, else from
        // fileDescriptor. On pause, base 50000 at now 62000 stores -12000; resuming at now 70000
        // sets base 58000, so the display continues from 12 seconds.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) { // 播放中
            isPaused = true;
            mediaPlayer.pause();
            stopAnimations();
            updatePlayIcon(false);
            pausedOffset = lengthChronometer.getBase() - SystemClock.elapsedRealtime();
            lengthChronometer.stop();
        } else {
            if (isPaused && mediaPlayer != null) { // 暂停状态下,重新播放
                mediaPlayer.start();
                startAnimations();
                updatePlayIcon(true);
                lengthChronometer.setBase(SystemClock.elapsedRealtime() + pausedOffset);
                lengthChronometer.start();
                return;
            }

            // A fresh start always drops any old player first, so initMediaPlayer builds a new one
            // with its listeners. Playback begins in onPrepared after the asynchronous prepare,
            // not here.
            isPaused = false;
            try {
                releaseMediaPlayer();
                initMediaPlayer();
                if (!TextUtils.isEmpty(urlPath)) {
                    mediaPlayer.setDataSource(urlPath);
                } else if (fileDescriptor != null) {
                    mediaPlayer.setDataSource(fileDescriptor);
                }
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // Only setDataSource failures land here; errors during the asynchronous prepare go
                // to the OnErrorListener.
                ToastUtil.showToast("播放错误：" + e.getMessage());
            }
        }
    }

    /**
     * 播放器监听等初始化.
     */
    public final void initMediaPlayer() {
        // Creates a player only when none exists, so listeners are attached once per instance;
        // they use the mediaPlayer field rather than the callback argument.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Rebases the chronometer to zero when playback really starts, then switches
                    // the icon and animations before starting the player.
                    lengthChronometer.setBase(SystemClock.elapsedRealtime());
                    lengthChronometer.start();
                    updatePlayIcon(true);
                    startAnimations();
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On a natural end the player is released, so the next play click takes the
                    // fresh-start path in playAudio.
                    isPaused = false;
                    lengthChronometer.stop();
                    releaseMediaPlayer();
                    stopAnimations();
                    updatePlayIcon(false);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer go on to call the completion listener,
                    // which releases the player; this handler itself only resets the UI and the
                    // pause flag.
                    ToastUtil.showToast("播放失败");
                    lengthChronometer.stop();
                    stopAnimations();
                    isPaused = false;
                    updatePlayIcon(false);
                    return false;
                }
            });
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        // Progress and status are posted with what 3 and 4, but messageHandler acts only on 1 and
        // 2, so these reach its default branch.
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = progress;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onUploadResult(int statusCode, String response) {
        // Posts the status code and body as message 2, so showResult runs on the handler's thread,
        // the one the activity was created on.
        dismissProgerssDialog();
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = statusCode;
        message.obj = response;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onUploadStatus(int status) {
        Message message = Message.obtain();
        message.what = 4;
        message.arg1 = status;
        messageHandler.sendMessage(message);
    }

    /**
     * 更新播放时的icon.
     */
    public final void updatePlayIcon(boolean isPlaying) {
        // The icon target depends on state. In Success, playback is driven by the right button, so
        // its image and label change; in every other state the large record button shows the stop
        // or play image.
        if (isPlaying) {
            if (state == ShowState.Success) {
                rightImage.setImageResource(R.drawable.voice_show_stop);
                rightText.setText("点击暂停");
            } else {
                recordBtn.setBackgroundResource(R.drawable.voice_show_stop);
            }
        } else {
            if (state == ShowState.Success) {
                rightImage.setImageResource(R.drawable.voice_show_play);
                rightText.setText("点击播放");
            } else {
                recordBtn.setBackgroundResource(R.drawable.voice_show_play);
            }
        }
    }

    /**
     * 设置语音秀页面的状态.
     * @param state
     */
    public final void setShowState(final ShowState state) {
        Logger.d("setShow:" + state);
        // A call with the current state returns at once, so nothing is redrawn and None does not
        // clear voiceShowInfo a second time.
        if (this.state == state) {
            return;
        }

        this.state = state;
        // Init hides all three areas until the fetch started in onCreate settles the real state.
        if (state == ShowState.Init) {
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.GONE);
        } else if (state == ShowState.None) {
            // None drops the fetched info and turns the record button back into a press-and-hold
            // control, removing its click listener and attaching touchListener.
            voiceShowInfo = null;

            tipsLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            lengthChronometer.stop();
            bottomBtnLayout.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setBackgroundResource(R.drawable.voice_show_record);
            recordBtn.setOnClickListener(null);
            recordBtn.setOnTouchListener(touchListener);
            recordTips.setVisibility(View.VISIBLE);
        } else if (state == ShowState.RecordIng) {
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // RecordIng restarts the chronometer from zero so it shows the length of the current
            // hold.
            lengthChronometer.setBase(SystemClock.elapsedRealtime());
            lengthChronometer.start();
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("（请录制10-60秒的语音内容）");
            bottomBtnLayout.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setBackgroundResource(R.drawable.voice_show_record_touch);
            recordTips.setVisibility(View.GONE);
        } else if (state == ShowState.RecordEnd) {
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // RecordEnd freezes the chronometer at the recorded length and swaps the touch
            // listener for onClick, so the same button now plays the take while the right button
            // becomes submit.
            lengthChronometer.stop();
            tipsText.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.drawable.voice_show_re_record_gray);
            leftText.setText("重新录制");
            rightBtn.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.voice_show_commit);
            rightText.setText("提交审核");
            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setBackgroundResource(R.drawable.voice_show_play);
            recordBtn.setOnTouchListener(null);
            recordBtn.setOnClickListener(this);
            recordTips.setVisibility(View.GONE);
        } else if (state == ShowState.ReviewIng) {
            // ReviewIng keeps the record button as a play control; onClick plays the server URL
            // when voiceShowInfo has one, otherwise the local file.
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("（正在审核中，通过后即可展示在主页）");
            bottomBtnLayout.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.VISIBLE);
            recordBtn.setBackgroundResource(R.drawable.voice_show_play);
            recordBtn.setOnTouchListener(null);
            recordBtn.setOnClickListener(this);
            recordTips.setVisibility(View.GONE);
        } else if (state == ShowState.Success) {
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (voiceShowInfo != null) {
                // Sets the base that many milliseconds in the past without starting the
                // chronometer, so a duration of 15000 displays 00:15. The record button is hidden
                // in this state, so play and pause go through the right button.
                lengthChronometer.setBase(SystemClock.elapsedRealtime() - voiceShowInfo.getDuration());
            }
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("（已通过审核）");
            bottomBtnLayout.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.drawable.voice_show_re_record_red);
            leftText.setText("重新录制");
            rightBtn.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.voice_show_play);
            rightText.setText("点击播放");
            recordBtn.setVisibility(View.GONE);
            recordTips.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from the submit click and starts the upload. Message 2 comes from
            // onUploadResult, with the status code in arg1 and the body in obj.
            switch (msg.what) {
                case 1:// 提交审核
                    addChecks();
                    break;
                case 2:
                    String result = (String) msg.obj;
                    // The log line also reads the uploader singleton's costTime field.
                    String responseMsg = "响应码：" + msg.arg1 + "\n响应信息：" + result + "\n耗时：" + FileUploader.getInstance().costTime + "毫秒";
                    showResult(result);
                    Logger.d(responseMsg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加到审批队列
     */
    private void addChecks() {
        // Needs RecordEnd data: audioFile and recognizedText come from onResult, and pressDuration
        // from the last release. This activity is set as the singleton uploader's callback just
        // before the upload, so results come back through onUploadResult.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", LoginManager.getInstance().getVersionCode() + "");
        params.put("duration", pressDuration + "");
        params.put("size", audioFile.length()+"");
        params.put("remark", recognizedText);
        Logger.d(params.toString() );

        // post录音文件到到审核队列
        loading();
        FileUploader fileUploader = FileUploader.getInstance();
        fileUploader.callback = CCMVoiceShowActivity.this;

        // The upload name joins the current milliseconds with SessionState's uid and the ".wav"
        // extension, for example "1700000000000" plus "3" gives "17000000000003.wav".
        fileUploader.upload(audioFile, System.currentTimeMillis() + SessionState.getInstance().uid + ".wav", "msg", ServerUrls.buildHttpsUrl("/u/voiceintro/add"), params, "audio/wav");
    }

    /**
     * 解析response
     * @param result
     */
    private void showResult(String result) {
        // A null parse result, which Gson gives for empty input, shows the network failure string.
        // Result 1 moves to ReviewIng, and any other result shows the server's msg. Malformed JSON
        // shows a retry toast and leaves the state unchanged.
        dismissProgerssDialog();
        try {
            Gson gson = new Gson();
            HttpBaseResponse response = gson.fromJson(result, HttpBaseResponse.class);
            if (response == null) {
                ToastUtil.showToast(getResources().getString(R.string.fail_to_net));
            } else {
                if (response.getResult() == 1) { // 1为成功
                    ToastUtil.showToast("提交成功");
                    setShowState(ShowState.ReviewIng);
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.showToast("更换失败，请重试");
        }
    }

    /**
     * 释放资源.
     */
    public final void releaseMediaPlayer() {
        // Always nulls the field after release, so later null checks treat the player as gone and
        // playAudio builds a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Always returns false, so a release in touchListener always takes the stopListening path.
     */
    public final boolean isCancelRecording() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.activity_voice_show_bottom_left_btn: // 重新录制
                // Re-record first stops any playback or pause. The state only returns to None from
                // RecordEnd or Success, so in other states the button does nothing more.
                if (mediaPlayer != null) { // 播放中或暂停中
                    isPaused = false;
                    stopAnimations();
                    updatePlayIcon(false);
                    releaseMediaPlayer();
                }
                // 重新录制：回到初始状态
                if (state == ShowState.RecordEnd || state == ShowState.Success) {
                    voiceShowInfo = null;
                    setShowState(ShowState.None);
                }
                break;
            case R.id.activity_voice_show_bottom_record_btn:
                // In ReviewIng the server copy is preferred; otherwise the local recording is
                // opened and its descriptor passed to playAudio. If neither is available, a toast
                // is shown.
                if (state == ShowState.ReviewIng && voiceShowInfo != null
                        && !TextUtils.isEmpty(voiceShowInfo.getUrl())) {
                    playAudio(voiceShowInfo.getUrl(), null);
                } else if (audioFile != null && audioFile.exists()){
                    File file = new File(audioFile.getAbsolutePath());
                    try {
                        playAudio(null, new FileInputStream(file).getFD());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast("获取播放地址失败");
                }
                break;
            case R.id.activity_voice_show_bottom_right_btn:
                // Submitting posts message 1 rather than calling addChecks directly, so the upload
                // starts after this click is handled; any running playback is stopped and released
                // first.
                if (state == ShowState.RecordEnd) { // 提交审核
                    messageHandler.sendEmptyMessage(1);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) { // 播放中
                        stopAnimations();
                        updatePlayIcon(false);
                        releaseMediaPlayer();
                    }
                } else if (state == ShowState.Success) { // 播放音频
                    // In Success the right button toggles playback of the server URL and does
                    // nothing when there is none.
                    if (voiceShowInfo != null && !TextUtils.isEmpty(voiceShowInfo.getUrl())) {
                        playAudio(voiceShowInfo.getUrl(), null);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before setShowState, which touches all of them.
        setContentView(R.layout.activity_voice_show_layout);
        titleText = (TextView)findViewById(R.id.top_title);
        titleText.setText("语音秀");
        backLayout = (RelativeLayout)findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);

        tipsLayout = findViewById(R.id.activity_voice_show_tips_layout);
        contentLayout = findViewById(R.id.activity_voice_show_content_layout);
        leftContent = findViewById(R.id.activity_voice_show_content_left);
        rightContent = findViewById(R.id.activity_voice_show_content_right);
        lengthChronometer = (Chronometer)findViewById(R.id.activity_voice_show_content_length);
        tipsText = (TextView)findViewById(R.id.activity_voice_show_content_tips);
        bottomBtnLayout = findViewById(R.id.activity_voice_show_bottom_btn_layout);
        leftBtn = findViewById(R.id.activity_voice_show_bottom_left_btn);
        leftBtn.setOnClickListener(this);
        leftImage = (ImageView)findViewById(R.id.activity_voice_show_bottom_left_img);
        leftText = (TextView)findViewById(R.id.activity_voice_show_bottom_left_text);
        rightBtn = findViewById(R.id.activity_voice_show_bottom_right_btn);
        rightBtn.setOnClickListener(this);
        rightImage = (ImageView)findViewById(R.id.activity_voice_show_bottom_right_img);
        rightText = (TextView)findViewById(R.id.activity_voice_show_bottom_right_text);
        recordBtn = (Button)findViewById(R.id.activity_voice_show_bottom_record_btn);
        recordTips = findViewById(R.id.activity_voice_show_bottom_record_tips);

        // 语音秀初始化
        setShowState(ShowState.Init);

        // 获取个人语音秀，判断初始化状态
        loading();
        // The saved clip is fetched with the common parameters, and VoiceShowResponseCallback
        // receives this activity so it can act on the reply.
        HashMap<String, String> params = CommonParams.getCommonParams();
        String url = ServerUrls.buildHttpsUrl("/u/voiceintro/get");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new VoiceShowResponseCallback(this, VoiceShowGetResponse.class));
    }

    @Override
    public void onDestroy() {
        // Releases the player when the screen is destroyed so playback does not outlive it.
        super.onDestroy();
        releaseMediaPlayer();
    }

    /**
     * 语音秀页面的状态.
     */
    public enum ShowState {
        /**
         * Listed in flow order: Init before the fetch, None when idle, RecordIng while held,
         * RecordEnd after a recognized take, ReviewIng after a successful upload, and Success
         * showing the passed-review text.
         */
        Init,
        None,
        RecordIng,
        RecordEnd,
        ReviewIng,
        Success
    }
}
