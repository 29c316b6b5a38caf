/*
 * Handles a click on a live-manage entry. A mystery user gets a MysteryDialog; anyone else opens
 * CCMUserInfoActivity with the uid and avatar as extras. Both paths use the owner adapter's
 * context.
 */
package app.live.adapter;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import ui.mystery.MysteryDialog;

public final class LiveManageClickListener implements View.OnClickListener{
    public final LiveManageAdapter owner;
    public final LiveManageBean manageBean;

    public LiveManageClickListener(
            LiveManageAdapter owner,
            LiveManageBean manageBean
    ) {
        this.owner = owner;
        this.manageBean = manageBean;
    }

    @Override
    public final void onClick(final View iconImg) {
        // Only the value 1 counts as mystery. manageBean is read without a check here, so it must
        // not be null.
        if (manageBean.getMystery() == 1) {
            MysteryDialog dialog = new MysteryDialog(owner.context);
            dialog.show();
        } else {
            Intent intent = new Intent(owner.context, CCMUserInfoActivity.class);
            intent.putExtra("touid", manageBean.getUid());
            intent.putExtra("appface", manageBean.getAppface());
            owner.context.startActivity(intent);
        }
    }
}
