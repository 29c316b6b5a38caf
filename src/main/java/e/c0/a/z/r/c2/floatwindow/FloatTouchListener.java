/*
 * Drags the floating call window and turns a short tap into a return to the full call screen. Each
 * gesture stores its down and last positions on the owning FloatWindow, and moves reposition the
 * window through that window's WindowManager. An up event near the down point, more than 3 s after
 * the previous accepted tap, builds an ImCheck from the values captured at construction. It then
 * launches the call activity on the top activity, stops the audio timer and removes the window.
 * Video taps also raise FloatWindow.hangupPending for one second.
 */
package e.c0.a.z.r.c2.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.res.ids.ActivityStack;
import app.avchat.ui.AvChatManager;
import app.avchat.recharge.AVChatLauncher;
import app.core.async.ThreadUtils;

public final class FloatTouchListener implements View.OnTouchListener {

    /**
     * Values are captured when the window is shown and copied unchanged into the ImCheck built on
     * tap.
     */
    public FloatTouchListener(
            final FloatWindow owner,
            final String hangupMsg, final int myCoin, final int price, final int income, final String rtId,
            final boolean isVideo,
            final String sessionId) {
        this.owner = owner;
        this.hangupMsg = hangupMsg;
        this.myCoin = myCoin;
        this.price = price;
        this.income = income;
        this.rtId = rtId;
        this.isVideo = isVideo;
        this.sessionId = sessionId;
    }

    public final FloatWindow owner;
    public final String hangupMsg;
    public final int myCoin;
    public final int price;
    public final int income;
    public final String rtId;
    public final boolean isVideo;
    public final String sessionId;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        FloatWindow self = owner;
        String hangupMsg = this.hangupMsg;
        int myCoin = this.myCoin;
        int price = this.price;
        int income = this.income;
        String rtId = this.rtId;
        boolean isVideo = this.isVideo;
        String sessionId = this.sessionId;

        switch (event.getAction()) {
            // Down records the touch point inside the view and the starting screen point; last
            // equals down until the finger moves.
            case MotionEvent.ACTION_DOWN:
                self.touchOffsetX = event.getX();
                self
                        .touchOffsetY = event.getY();
                self
                        .downRawX = event.getRawX();
                // Status bar height is subtracted from raw Y on both down and move, so the
                // positions compare in the same coordinates.
                self
                        .downRawY = event.getRawY() - ScreenUtil.getStatusBarHeight(ContextApplication.appContext);
                self
                        .lastRawX = self.downRawX;
                self
                        .lastRawY = self.downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                self
                        .lastRawX = event.getRawX();
                self
                        .lastRawY = event.getRawY() - ScreenUtil.getStatusBarHeight(ContextApplication.appContext);
                self
                        .params.x = (int) (self
                        .lastRawX - self
                        .touchOffsetX);
                // Example: a touch 40 px into the view at raw x 600 puts the window at x 560,
                // keeping the same point under the finger.
                self
                        .params.y = (int) (self
                        .lastRawY - self
                        .touchOffsetY);
                self
                        .windowManager.updateViewLayout(self
                        .floatView, self
                        .params);
                break;
            case MotionEvent.ACTION_UP:
                // Moving 5 px or more on either axis counts as a drag. Down at x 100 and up at x
                // 104 is still a tap.
                if (Math.abs(self
                        .downRawX - self
                        .lastRawX) >= 5 || Math.abs(
                        self.downRawY - self
                                .lastRawY) >= 5) {
                    break;
                }
                // Taps within 3000 ms of the last accepted one do nothing.
                if ((System.currentTimeMillis() - self
                        .lastClickTime) > 3000) {
                    self
                            .lastClickTime = System.currentTimeMillis();
                    ImCheckResponse.ImCheck imCheck = new ImCheckResponse.ImCheck();
                    imCheck.set_hangup_msg(hangupMsg);
                    imCheck.set_mycoin(myCoin);
                    imCheck.setPrice(price);
                    imCheck.setIncome(income);
                    imCheck.setRt_id(rtId);
                    // For video, hangupPending stays true for one second. Cancelling first leaves
                    // only one reset scheduled.
                    if (isVideo) {
                        ThreadUtils.assertMainThread();
                        FloatWindow.hangupPending = true;
                        ThreadUtils.cancel(FloatWindow.resetRunnable);
                        ThreadUtils.runOnMainThreadDelayed(FloatWindow.resetRunnable, 1000);
                    }
                    AVChatType callType = isVideo
                            ? AVChatType.VIDEO
                            : AVChatType.AUDIO;
                    // With no top activity the call screen is not opened, but the window is still
                    // removed below.
                    AppCompatActivity top = ActivityStack.getInstance().top();
                    if (null != top) {
                        AVChatLauncher.startAvChatActivity(top, sessionId, callType, 3, imCheck, 0);
                    }
                    // Only audio windows have a chronometer; its tick listener is cleared before
                    // it is stopped.
                    if (self.timeChronometer != null) {
                        self.timeChronometer.setOnChronometerTickListener(null);
                        self.timeChronometer.stop();
                    }
                    self.windowManager.removeView(self.floatView);
                    AvChatManager
                            .getInstance().floatView = null;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
