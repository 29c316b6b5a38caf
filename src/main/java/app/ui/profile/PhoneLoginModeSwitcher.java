/*
 * Switches the phone-login screen between its two fragments based on a checked-state Boolean.
 * false shows verifyCodeFragment, hides phoneFragment and sets one title; true does the reverse
 * and sets the other title. Each branch uses a single transaction, so its show and hide are
 * committed together.
 */
package app.ui.profile;

import androidx.fragment.app.FragmentManager;

import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import java.util.Objects;

public final class PhoneLoginModeSwitcher implements io.reactivex.functions.Consumer {
    public final CCMPhoneLoginActivity activity;

    public PhoneLoginModeSwitcher(CCMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The event must be a Boolean: another type throws ClassCastException, and null throws
        // when unboxed.
        Boolean isChecked = (Boolean) obj;
        CCMPhoneLoginActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (!isChecked.booleanValue()) {
            FragmentManager fm = activity.fragmentManager;
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(activity.verifyCodeFragment);
            transaction.hide(activity.phoneFragment);
            transaction.commit();
            activity.titleView.setText("密码登录");
            // Returning early here means the code below runs only when the value is true.
            return;
        }
        FragmentManager fm = activity.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(activity.verifyCodeFragment);
        transaction.show(activity.phoneFragment);
        transaction.commit();
        activity.titleView.setText("验证码登录");
    }
}
