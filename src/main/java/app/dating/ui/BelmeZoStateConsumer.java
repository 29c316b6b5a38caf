/*
 * Handles a dating state event for one activity: when that activity is on top of the stack, it
 * stores the event's system value as the session id and reports the activity's scene.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.res.ids.ActivityStack;
import app.core.async.SessionHelper;

import io.reactivex.functions.Consumer;

public final class BelmeZoStateConsumer implements Consumer {
    public BelmeZoStateConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void accept(Object o) {
        BaseActivity activity = this.activity;
        BelmeZoData belmeZoData = (BelmeZoData) o;
        try {
            String message = "IM_TYPE_STATE_CALL :" + belmeZoData;
            if (ActivityStack.getInstance().getCurrentActivity() == activity) {
                String system = belmeZoData.getSystem();
                // A null or empty value keeps the previous session id, but the scene is still
                // sent.
                if (system != null && !"".equals(system)) {
                    SessionHelper.sessionId = system;
                }
                SessionHelper.sendScene(activity.getScene());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final BaseActivity activity;
}
