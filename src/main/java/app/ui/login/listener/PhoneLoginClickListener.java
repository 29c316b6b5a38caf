/*
 * Click listener that closes the auth page, then opens the phone-number login screen from the held
 * context.
 */
package app.ui.login.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import app.core.async.Analytics;

import java.util.Objects;

import org.json.JSONObject;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final Context context;

    public PhoneLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    final public void onClick(View v) {
        app.loading.LoadingDialogManager.getInstance().finishAuthPage();
        context.startActivity(new Intent(context, CCMPhoneLoginActivity.class));
        // requireNonNull throws NullPointerException if Analytics has no instance, after the login
        // screen has already been started.
        Objects.requireNonNull(Analytics.getInstance());
        try {
            new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
