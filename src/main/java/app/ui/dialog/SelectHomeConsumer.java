/*
 * An RxJava Consumer that dismisses its VideoRewardOpenDialog, emits "SelectHome" through
 * EventEmitterModule, and then starts CCMHomeActivity.
 */
package app.ui.dialog;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;

import com.melvania.velrerex.rn.CCMHomeActivity;
import com.melvania.velrerex.rn.EventEmitterModule;

import io.reactivex.functions.Consumer;

public final class SelectHomeConsumer implements Consumer {
    public final VideoRewardOpenDialog dialog;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.dialog.dismiss();
        EventEmitterModule.emitEvent("SelectHome");
        AppCompatActivity top = ActivityStack.getInstance().top();
        // With no activity on the stack nothing is started. The top activity only serves as the
        // Intent's context, while the dialog's own activity performs the launch.
        if (top != null) {
            this.dialog.activity.startActivity(new Intent(top, CCMHomeActivity.class));
        }
    }

    public SelectHomeConsumer(VideoRewardOpenDialog dialog) {
        this.dialog = dialog;
    }
}
