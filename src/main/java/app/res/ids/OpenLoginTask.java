/*
 * Runnable that opens the login screen and then finishes the start activity, so the start activity
 * is removed from the back stack.
 */
package app.res.ids;

import android.content.Intent;

import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.login.activity.CCMLoginActivity;

import java.util.Objects;

public final class OpenLoginTask implements Runnable {
    public final CCMStartActivity activity;

    @Override
    public final void run() {
        CCMStartActivity activity = this.activity;

        // Throws NullPointerException when the task was built with a null activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, CCMLoginActivity.class));
        activity.finish();
    }

    public OpenLoginTask(final CCMStartActivity activity) {
        super();
        this.activity = activity;
    }
}
