/*
 * Click handler on the medal list that opens the royal event page in the banner web view, using a
 * fixed title and a URL built from the "/event/royal" path.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import app.config.ServerUrls;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.my.activity.CCMMedalActivity;

public final class MedalRoyalClickListener implements android.view.View.OnClickListener {

    public MedalRoyalClickListener(CCMMedalActivity.HonorAdapter honorAdapter) {
        this.honorAdapter = honorAdapter;
    }

    @Override
    public final void onClick(View view) {
        CCMMedalActivity.HonorAdapter honorAdapter = this.honorAdapter;
        Intent intent = new Intent(honorAdapter.activity, CCMBannerWebViewActivity.class);
        intent.putExtra("title", "\u8D35\u65CF\u4E2D\u5FC3");
        // The web view reads the page URL from the "hall_master_data" extra.
        intent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/event/royal"));
        honorAdapter.activity.startActivity(intent);
    }

    public final CCMMedalActivity.HonorAdapter honorAdapter;
}
