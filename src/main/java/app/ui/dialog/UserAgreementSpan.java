/*
 * Clickable span for the registration agreement title in LoginAgreementDialog. On tap it starts
 * the web view activity from the dialog's owner context, passing the page address under
 * hall_master_data and the page title as extras.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import app.dating.card.NoUnderlineSpan;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class UserAgreementSpan extends NoUnderlineSpan {
    public final LoginAgreementDialog dialog;

    public UserAgreementSpan(LoginAgreementDialog loginAgreementDialog) {
        this.dialog = loginAgreementDialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.dialog.ownerContext, CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data", "http://portal.example/?p=4321");
        intent.putExtra("title", "用户注册协议");
        this.dialog.ownerContext.startActivity(intent);
    }
}
