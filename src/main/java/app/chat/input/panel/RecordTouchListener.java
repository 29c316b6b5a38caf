/*
 * Drives voice recording from a press-and-hold button. Finger down mutes playback, keeps the
 * screen on and starts recording. Moves report whether the finger is inside or outside the button.
 * Release or cancel unmutes playback and passes the outside flag to finishRecording. The recorder
 * and the press flags are stored on the panel, and the panel is also handed to the recorder as its
 * callback.
 */
package app.chat.input.panel;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.RecordType;

import app.media.player.PlayerManager;

/**
 * 录音按钮触摸监听
 */
public class RecordTouchListener implements View.OnTouchListener {

    public final InputPanel panel;

    public RecordTouchListener(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            panel.isRecordPressed = true;

            PlayerManager.getInstance().setMuted(true);

            // The recorder is created on the first press and reused by later presses.
            if(panel.audioRecorder == null) {
                panel.audioRecorder = new AudioRecorder(panel.container.activity.get(),
                        RecordType.AAC, 120, panel);
            }

            // Keeps the screen on so the display does not sleep while the button is held.
            panel.container.activity.get().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            panel.audioRecorder.startRecord();
            // pendingInitFlag starts each press as "inside", so the first move outside the button
            // counts as a change.
            panel.pendingInitFlag = false;
        }
        else if(event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP) {
            panel.isRecordPressed = false;
            PlayerManager.getInstance().setMuted(false);

            boolean touchOutside = panel.isTouchOutsideView(v, event);

            // The outside flag is worked out from the release position itself, not from the last
            // move event.
            panel.finishRecording(touchOutside);
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            panel.isRecordPressed = true;

            boolean touchOutside = panel.isTouchOutsideView(v, event);
            // The cancel state only updates after recording has started and when the
            // inside/outside state differs from the last one applied. Repeated moves in the same
            // region do nothing; moving out once calls setRecordCancelState(true) a single time.
            if(panel.recordStarted && (panel.pendingInitFlag != touchOutside)) {
                panel.pendingInitFlag = touchOutside;
                panel.setRecordCancelState(touchOutside);
            }
        }

        // Returns false so the button keeps its normal touch handling as well.
        return false;
    }
}
