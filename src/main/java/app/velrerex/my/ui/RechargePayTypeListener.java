/*
 * Maps the payment radio buttons to the activity's recharge type: zhifubaoRb sets 0 and wechatRb
 * sets 1, the values RechargePayClickListener branches on. Any other id leaves the type unchanged.
 */
package app.velrerex.my.ui;

import android.widget.RadioGroup;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class RechargePayTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final CCMRechargeActivity rechargeActivity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.zhifubaoRb) {
            this.rechargeActivity.setRechargeType(0);
        } else if (checkedId == R.id.wechatRb) {
            this.rechargeActivity.setRechargeType(1);
        }
    }

    public RechargePayTypeListener(CCMRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }
}
