/*
 * Click listener that flips the login screen's SmoothCheckBox between checked and unchecked. Each
 * click reads the box's current state and sets its opposite, so the view it is attached to acts as
 * a toggle.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;
import com.melvania.velrerex.login.activity.CCMLoginActivity;

public final class LoginCheckBoxListener implements View.OnClickListener {
    public final CCMLoginActivity activity;

    @Override
    public final void onClick(View view) {
        SmoothCheckBox checkBox = this.activity.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    public LoginCheckBoxListener(CCMLoginActivity ccmLoginActivity) {
        this.activity = ccmLoginActivity;
    }
}
