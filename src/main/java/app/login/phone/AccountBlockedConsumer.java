/*
 * Handles the phone-type account-blocked events that PhoneLoginFragment subscribes to. It starts
 * CCMKeFuActivity with the tag "login_account_blocked" from the fragment's phone login activity,
 * and it runs on the main thread because of that subscription's observeOn.
 */
package app.login.phone;

import com.melvania.velrerex.biz.h5.CCMKeFuActivity;

import app.ui.dialog.AccountBlockDialog;

import io.reactivex.functions.Consumer;

public final class AccountBlockedConsumer implements Consumer {
    public final PhoneLoginFragment owner;
    @Override
    public final void accept(Object o){
        PhoneLoginFragment owner = this.owner;
        AccountBlockDialog.ContactType type = (AccountBlockDialog.ContactType) o;
        CCMKeFuActivity.start("login_account_blocked", owner.getPhoneLoginActivity());
    }

    public AccountBlockedConsumer(PhoneLoginFragment owner) {
        this.owner = owner;
    }
}
