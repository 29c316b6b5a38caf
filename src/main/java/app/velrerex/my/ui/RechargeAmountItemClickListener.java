/*
 * Makes the tapped price row the single selected rebate. pendingCoin becomes the position, which
 * RechargePayClickListener later reads, and every rebate's select flag is reset so only that index
 * is true.
 */
package app.velrerex.my.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class RechargeAmountItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMRechargeActivity rechargeActivity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.rechargeActivity.pendingCoin = position;
        // For example, tapping position 2 of four rows leaves the flags false, false, true, false
        // before the adapter redraws.
        for (int index = 0; index < this.rechargeActivity.rebates.size(); index++) {
            boolean selected = true;
            if (index != this.rechargeActivity.pendingCoin) {
                selected = false;
            }
            this.rechargeActivity.rebates.get(index).setSelect(selected);
        }
        this.rechargeActivity.rebateAdapter.notifyDataSetChanged();
    }

    public RechargeAmountItemClickListener(CCMRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }
}
