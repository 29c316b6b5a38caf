/*
 * Runnable that, when an activity is on top of the stack, logs the user out and replaces that
 * activity with the login screen using a slide-up entry animation. The task holds no state, so the
 * single static instance can be posted any number of times. If the stack is empty, nothing
 * happens, not even the logout.
 */
package app.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.rn.ApiModule;

import app.res.ids.ActivityStack;
import app.login.LoginManager;

public final class LoginRedirectTask implements Runnable {
    public static final app.rn.bridge.LoginRedirectTask instance = (new app.rn.bridge.LoginRedirectTask());

    @Override
    final public void run() {
        InitCfgResponse.InitCfgData initCfg = ApiModule.initCfg;
        Activity activity = ActivityStack.getInstance().top();
        if (activity != null) {
            LoginManager.getInstance().logout();
            Intent intent = new Intent(activity, CCMLoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
            // Finishing the old top activity after launching the login screen removes it from the
            // back stack, so Back cannot return to it.
            activity.finish();
        }
    }
}
