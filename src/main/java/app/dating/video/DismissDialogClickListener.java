/*
 * Click listener that dismisses the recharge dialog of the activity reached through the holder;
 * rechargeDialog must be set before a click.
 */
package app.dating.video;

import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity.DialogHolder;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DialogHolder holder;

    @Override
    public final void onClick(View it) {
        holder.activity.rechargeDialog.dismiss();
    }

    public DismissDialogClickListener(DialogHolder holder) {
        this.holder = holder;
    }
}
