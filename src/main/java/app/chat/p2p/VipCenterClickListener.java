/*
 * Click handler that dismisses the fragment's upgradeDialog, then starts CCMBannerWebViewActivity
 * from the fragment. The intent's extras are filled by StringBuildHelper from the "/event/royal"
 * path, a hall_master_data key and a title key with a fixed title.
 */
package app.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.util.text.StringBuildHelper;

public final class VipCenterClickListener implements View.OnClickListener {
    public final P2PMessageFragment holder;

    public VipCenterClickListener(P2PMessageFragment holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2PMessageFragment chatMenuHolder = this.holder;
        chatMenuHolder.upgradeDialog.dismiss();
        Intent intent = new Intent(chatMenuHolder.rootView.getContext(), CCMBannerWebViewActivity.class);
        StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
        chatMenuHolder.startActivity(intent);
    }
}
