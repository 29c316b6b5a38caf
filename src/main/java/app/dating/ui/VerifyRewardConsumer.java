/*
 * Handles a reward event while its activity is the current one: it emits the
 * NewerLimitWelfareRefreshTask event through EventEmitterModule and then shows a
 * VideoRewardPreDialog for the received bean.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.VideoVerifyRewardData;
import com.melvania.velrerex.rn.EventEmitterModule;

import app.res.ids.ActivityStack;
import app.ui.dialog.VideoRewardPreDialog;

import io.reactivex.functions.Consumer;

public final class VerifyRewardConsumer implements Consumer {
    public VerifyRewardConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void accept(Object o) {
        BaseActivity activity = this.activity;
        VideoVerifyRewardData.AfterOpenBean bean = (VideoVerifyRewardData.AfterOpenBean) o;
        try {
            if (ActivityStack.getInstance().getCurrentActivity() == activity) {
                EventEmitterModule.emitEvent("NewerLimitWelfareRefreshTask");
                new VideoRewardPreDialog(activity, bean).show();
            }
        } catch (Exception e) {
            // Exceptions from the event or the dialog end here, printed, so they do not leave
            // accept.
            e.printStackTrace();
        }
    }


    public final BaseActivity activity;
}
