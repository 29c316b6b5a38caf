/*
 * Filter on the sticky account-blocked stream that lets through only the PHONE contact type, so
 * the phone login screen ignores every other type.
 */
package app.login.phone;

import app.ui.dialog.AccountBlockDialog;

import io.reactivex.functions.Predicate;

public final class PhoneTypePredicate implements Predicate {
    public static final PhoneTypePredicate INSTANCE = new PhoneTypePredicate();
    @Override
    public final boolean test(Object o){
        AccountBlockDialog.ContactType type = (AccountBlockDialog.ContactType) o;
        int mode = PhoneLoginFragment.DEFAULT_MODE;
        return type == AccountBlockDialog.ContactType.PHONE;
    }
}
