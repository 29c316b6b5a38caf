/*
 * Watches login status codes and ends the call when a status reports it will not auto-login. A
 * male session ends the call through endBelmeZo and any other through hangUp. The AV chat options
 * then log out the observer's activity, and every other status is ignored.
 */
package app.dating.ui2;

import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;
import com.netease.nim.uikit.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import app.state.SessionState;

import java.io.Serializable;

public final class UserStatusObserver implements Observer<StatusCode>, Serializable {
    public final BelmeZoMessageObserver observer;

    public UserStatusObserver(BelmeZoMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onEvent(StatusCode status) {
        BelmeZoMessageObserver observer = this.observer;
        String message = "userStatusObserver:" + status;
        if (status.wontAutoLogin()) {
            if (SessionState.getInstance().isMan()) {
                observer.callViewModel.endBelmeZo(true, null);
            } else {
                observer.callViewModel.hangUp(true);
            }
            AVChatKit.getAvChatOptions().logout(observer.activity);
        }
    }
}
