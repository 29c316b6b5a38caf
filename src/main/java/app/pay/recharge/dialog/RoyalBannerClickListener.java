/*
 * Dismisses the gift view's message dialog, if there is one, and opens CCMBannerWebViewActivity on
 * the royal event page with a fixed title.
 */
package app.pay.recharge.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.dratatec.views.GiftView;

import app.config.ServerUrls;
import app.ui.dialog.BaseDialog;

public final class RoyalBannerClickListener implements View.OnClickListener {
    public final GiftView giftView;

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = giftView.getMessageDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(giftView.getContext(), CCMBannerWebViewActivity.class);
        // The page URL travels under the hall_master_data key, built by ServerUrls from the
        // "/event/royal" path.
        intent.putExtra("hall_master_data", ServerUrls.getApiUrl("/event/royal"));
        intent.putExtra("title", "\u8d35\u65cf\u4e2d\u5fc3");
        // The page opens only if the gift view can supply an activity; otherwise the click just
        // closes the dialog.
        Activity activity = giftView.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public RoyalBannerClickListener(GiftView giftView) {
        this.giftView = giftView;
    }
}
