/*
 * Static helpers shared by the tests and the start driver, all working through Robolectric's main
 * looper. await is the common wait. Tests pass a supplier that answers null until the screen
 * reaches the wanted state, which is why they write "condition ? true : null": an answer of false
 * would end the wait. launch and nextActivity build activities the way the system would start
 * them. loginWithCode drives the login page and uses await to wait for the server's new code.
 */
package com.melvania.velrerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.apiserver.ApiStore;

import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.Objects;
import java.util.function.Supplier;

/** Does the host's part for the tests and the start driver: opens the launcher, runs the main looper. */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that the manifest names as the launcher, as a launcher app does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first matching activity. An empty match list throws here.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // The new-task flag matches a start from outside any activity, as a launcher makes it.
        intent.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (HTTP answers arrive on it) until the value is there; fails after 3 minutes, so that only a value that never comes fails on a busy machine. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 180_000;
        while (System.currentTimeMillis() < end) {
            // Idling delivers whatever background threads posted to the main looper, so answers
            // reach the screen before the value is checked.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            // The short sleep gives those threads time to work between checks.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity that the app starts, started as the system would. */
    public static Activity nextActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity returns null until the app starts an activity, so await waits for
        // one. Each call consumes the intent it returns.
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs the phone in on the phone login screen: asks for a code, reads it from the server's inbox, taps login. */
    public static void loginWithCode(CCMPhoneLoginActivity login, ApiStore store, String phone) throws InterruptedException {
        // The code already in the inbox before the tap is remembered, so an older code is never
        // read as the new one.
        String used = store.lastCodeFor(phone);
        View page = login.verifyCodeFragment.getView();
        ((EditText) page.findViewById(R.id.phone)).setText(phone);
        page.findViewById(R.id.verification_code_tips).performClick();
        // Returns null while the last code is unchanged, so await keeps polling until the server
        // has sent a new one.
        String code = await(() -> Objects.equals(used, store.lastCodeFor(phone)) ? null : store.lastCodeFor(phone));
        ((EditText) page.findViewById(R.id.verification_code)).setText(code);
        page.findViewById(R.id.loginTv).performClick();
    }
}
