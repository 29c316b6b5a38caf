/*
 * Tracks the recharge-agreement checkbox. Each change sets the activity's agreed flag, which
 * RechargePayClickListener checks before any payment. The same value is saved in the private
 * "file_settings" preferences under "recharge_agreement".
 */
package app.velrerex.my.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.support.PrefsStore;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class RechargeAgreementListener implements CompoundButton.OnCheckedChangeListener {
    public final CCMRechargeActivity rechargeActivity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CCMRechargeActivity activity = this.rechargeActivity;
        Boolean checkedValue = Boolean.valueOf(isChecked);
        // The activity flag and the stored preference receive the same value on every toggle.
        activity.agreed = isChecked;
        if (checkedValue != null) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if ((Object) checkedValue instanceof String) {
                edit.putString("recharge_agreement", (String) (Object) checkedValue);
            } else if ((Object) checkedValue instanceof Integer) {
                edit.putInt("recharge_agreement", ((Integer) (Object) checkedValue).intValue());
            } else {
                // checkedValue is a Boolean, so this branch performs the write and the value is
                // stored as a boolean.
                edit.putBoolean("recharge_agreement", checkedValue.booleanValue());
            }
            PrefsStore.EditorCompat.apply(edit);
        }
    }

    public RechargeAgreementListener(CCMRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }
}
