/*
 * Opens the message-settings route through HybridRouterModule from the stranger activity, then
 * dismisses the activity's messageDialog.
 */
package app.message.stranger;

import android.view.View;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.Objects;

/**
 * 消息设置
 */
public final class MsgSettingClickListener implements View.OnClickListener {
    public final CCMIMStrangerActivity activity;

    @Override public final void onClick(View it) {
        CCMIMStrangerActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The dialog is dismissed only after the route has been started.
        HybridRouterModule.startActivity(activity, "msgSetting", null, false);
        activity.messageDialog.dismiss();
    }

    public MsgSettingClickListener(CCMIMStrangerActivity activity) {
        this.activity = activity;
    }
}
