/*
 * Opens the intimacy-level help page in a web view screen, then closes the sweet-tips dialog this
 * listener was created for.
 */
package app.live.lianmai.manager;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.config.ServerUrls;

public class HelpLinkClickListener implements View.OnClickListener {
    public final SweetTipsDialog dialog;

    public HelpLinkClickListener(SweetTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.context, CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data",
                ServerUrls.buildHttpsUrl("/h5/help/level_intimacy"));

        // The page is launched with the context stored on the dialog, and only after that is the
        // dialog dismissed.
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
