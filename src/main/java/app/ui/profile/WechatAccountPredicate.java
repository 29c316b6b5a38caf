/*
 * An RxJava predicate that passes only the WECHAT contact type, compared by reference; the
 * stateless INSTANCE can be shared.
 */
package app.ui.profile;

import app.ui.dialog.AccountBlockDialog;

public final class WechatAccountPredicate implements io.reactivex.functions.Predicate {

    public static final WechatAccountPredicate INSTANCE = new WechatAccountPredicate();

    @Override
    public final boolean test(Object contactType) {
	return contactType == AccountBlockDialog.ContactType.WECHAT;
    }
}
