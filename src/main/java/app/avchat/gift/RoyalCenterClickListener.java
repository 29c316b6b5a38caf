/*
 * Upgrade button handler for the noble-level shortage dialog. It closes manager.propDialog, then
 * opens the web page activity on the royal event path, titled 贵族中心, from the manager's activity.
 */
package app.avchat.gift;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.util.text.StringBuildHelper;

public final class RoyalCenterClickListener implements View.OnClickListener {

    public final GiftResponseHandler owner;

    @Override
    public final void onClick(View view) {
        GiftResponseHandler owner = this.owner;
        // Reads propDialog at click time, so it closes whichever dialog the manager holds then.
        owner.manager.propDialog.dismiss();
        Intent intent =
            new Intent(owner.manager.activity, CCMBannerWebViewActivity.class);
        StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
        owner.manager.activity.startActivity(intent);
    }

    public RoyalCenterClickListener(GiftResponseHandler owner) {
        this.owner = owner;
    }
}
