/*
 * Click handler that closes the recharge dialog held by the adapter, reaching the adapter through
 * the RechargeResult it was built with. It does nothing else, so the user stays on the current
 * page.
 */
package app.welraria.ui;

import android.view.View;

import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult;

    @Override
    public final void onClick(View view) {
        CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult = this.rechargeResult;
        CCMNewWelraRiaActivity.SpeedPagerAdapter adapter = rechargeResult.adapter;
        adapter.rechargeDialog.dismiss();
    }

    public DismissDialogClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult) {
        this.rechargeResult = rechargeResult;
    }
}
