/*
 * Drives push-to-talk speech input from touches on a RoomFragment view. A press requests
 * permissions, clears old results and starts the fragment's speechRecognizer. Dragging outside the
 * view sets state 3, and dragging back inside sets state 1. On release, the recognizer is
 * cancelled if the finger is outside and stopped otherwise. hasEvent, micMuted and voiceListening
 * are fragment fields that carry the gesture state between events.
 */
package app.live.room;

import android.view.MotionEvent;
import android.view.View;

import app.ui.permission.PermissionHelper;

import java.util.Objects;

public class VoiceTouchListener implements View.OnTouchListener {
    public final RoomFragment owner;

    public VoiceTouchListener(RoomFragment roomFragment) {
        this.owner = roomFragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN requests storage and audio permissions and clears earlier results before
        // listening.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // hasEvent marks the press as held. The start check below reads it, and up, cancel and
            // move events clear it.
            this.owner.hasEvent = true;
            Objects.requireNonNull(this.owner);
            PermissionHelper.requestPermissions(new SpeechInitCallback(this.owner), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
            // Results from an earlier press are cleared, so they are not merged with this one.
            this.owner.speechResults.clear();
            // With no recognizer, the UI falls back to state 0 and nothing is started.
            if (this.owner.speechRecognizer == null) {
                this.owner.setVoiceState(0);
            } else {
                RoomFragment roomFragment = this.owner;
                // Each press starts unmuted, so the first move outside counts as a change.
                roomFragment.micMuted = false;
                if (roomFragment.hasEvent) {
                    int startListening = this.owner.speechRecognizer.startListening(this.owner.recognizerListener);
                    // A nonzero start code is shown to the user and resets the voice state to 0.
                    // Success sets voiceListening to mark an active session.
                    if (startListening != 0) {
                        app.util.ToastUtil.showToast("听写失败,错误码：" + startListening);
                        this.owner.setVoiceState(0);
                    } else {
                        this.owner.voiceListening = true;
                        this.owner.setVoiceState(1);
                    }
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.owner.hasEvent = false;
            // A release outside the view calls cancel; a release inside calls stopListening.
            boolean isTouchOutside = RoomFragment.isTouchOutside(view, motionEvent);
            if (this.owner.speechRecognizer == null) {
                this.owner.setVoiceState(0);
            } else {
                this.owner.setVoiceState(0);
                if (isTouchOutside) {
                    this.owner.speechRecognizer.cancel();
                } else {
                    this.owner.speechRecognizer.stopListening();
                }
                this.owner.voiceListening = false;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Any move clears hasEvent, ending the held-press mark set on ACTION_DOWN.
            this.owner.hasEvent = false;
            boolean isTouchOutside = RoomFragment.isTouchOutside(view, motionEvent);
            if (this.owner.speechRecognizer == null) {
                this.owner.setVoiceState(0);
            } else if (this.owner.voiceListening) {
                RoomFragment roomFragment = this.owner;
                // The state changes only when the finger crosses the view edge. Moving from inside
                // to outside sets micMuted true and state 3 once, not on every move event.
                if (roomFragment.micMuted != isTouchOutside) {
                    roomFragment.micMuted = isTouchOutside;
                    if (isTouchOutside) {
                        roomFragment.setVoiceState(3);
                    } else {
                        roomFragment.setVoiceState(1);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
