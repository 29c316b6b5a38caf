/*
 * Turns a DialogAttachment event into an UnverifyDialog built from its title, content and button
 * texts, but only while the given activity is the current one; errors inside are printed and not
 * rethrown.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.res.ids.ActivityStack;
import app.core.async.Analytics;
import app.ui.dialog.UnverifyDialog;
import app.chat.attachment.DialogAttachment;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class DatingDialogConsumer implements Consumer {
    public final BaseActivity activity;

    public DatingDialogConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void accept(Object o) {
        BaseActivity activity = this.activity;
        DialogAttachment attachment = (DialogAttachment) o;
        try {
            if (ActivityStack.getInstance().getCurrentActivity() == activity) {
                // Analytics parameters for this dialog's page are built from a fixed page name and
                // passed to the dialog.
                Map<String, Object> params = Analytics.pageParams("自由主播真人认证弹层");
                new UnverifyDialog(activity, true, attachment.title, attachment.content, attachment.btnText,
                        attachment.closeButtonText, params).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
