package app.dating.video;

import android.widget.PopupWindow;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * In-call screen contract. Dismissing the popup is also reported through this view.
 */
public interface BelmeZoView extends PopupWindow.OnDismissListener {

    /**
     * groupCall tells the panel whether this user was the one invited.
     */
    void startMatch(String targetUid, boolean groupCall, String realtimeId, String callId);

    void showMatchResult(BelmeZoData matchData);

    void onRinging();

    void onConnecting();

    void onConnected();

    void onMatchFailed();

    void onCallEnded();

    void showDatingData(BelmeZoData data);

    /** The call has started on this side. */
    void onCallStarted();

    /** The real-time (paid) part of the call has started. */
    void onRealTimeStarted();

    /** The session goes on with the data of the next round. */
    void onContinue(BelmeZoData data);
}
