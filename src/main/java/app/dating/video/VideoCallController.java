/*
 * Declares the actions the video-dating screens take on a call: match setup, preview and camera
 * control, muting, recording, wallet refresh, hang-up and teardown, plus reading the chat id and
 * record state.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import java.util.HashMap;

import app.dating.text.ChatDisplayInfo;

public interface VideoCallController {

    void showChatFragment(BaseBelmeZoFragment holder);

    void showTopicDialog();

    void acceptCall(BelmeZoData data);

    void startPreview();

    void stopPreview();

    /**
     * Callers must handle the checked IllegalAccessException.
     */
    void checkPermissions() throws IllegalAccessException;

    void setMuted(Boolean muted);

    void switchCamera();

    void startRecording();

    void cancelMatchTask();

    void exit();

    void refreshWallet();

    void release();

    void applyMatchData(BelmeZoData data, HashMap<String, String> hashMap, boolean startNow);

    ChatDisplayInfo getRecordState();

    String getChatId();

    void doHangUp(int source, boolean loop, boolean showDialog);

    /** Same hang-up as doHangUp, for the panels. */
    void hangUp(int exitCode, boolean evHangUp, boolean release);
}
