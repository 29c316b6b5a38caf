/*
 * Keeps the activity's payType in step with the checked radio button. The button labelled 微信
 * selects 1, the WeChat branch in RechargeItemClickListener, and any other label selects 0.
 */
package app.dating.card;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;

public final class RechargeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CCMRechargeDialogActivity activity;

    public RechargeRadioListener(CCMRechargeDialogActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId)
    {
        final RadioButton tempButton = (RadioButton) radioGroup.findViewById(checkedId);
        StringBuilder sb = new StringBuilder("setOnCheckedChangeListener, checkedId:");
        sb.append(checkedId).append(", tempButton:").append(tempButton);
        // findViewById can return null, for example when the group is cleared and checkedId is -1;
        // payType then keeps its previous value.
        if (tempButton != null) {
            this.activity.payType = "微信".equals(tempButton.getText().toString()) ? 1 : 0;
        }
    }
}
