package app.ui.profile;

import app.ui.dialog.AccountBlockDialog;

/**
 * Matches only the WECHAT contact type, compared by reference.
 */
public final class WechatAccountPredicate implements h.b.p.h_2 {

    public static final WechatAccountPredicate INSTANCE = new WechatAccountPredicate();

    @Override
    public final boolean test(Object contactType) {
	return contactType == AccountBlockDialog.ContactType.WECHAT;
    }
}
