/*
 * Turns a radio button check into a tab switch. The checked id, a tabid set by initRadioGroup,
 * becomes currentTab and is passed to showTab.
 */
package app.beauty.prop;

import android.widget.RadioGroup;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PropDialogFragment dialogFragment;

    public RadioCheckedListener(PropDialogFragment propDialogFragment) {
        this.dialogFragment = propDialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.dialogFragment.currentTab = checkedId;
        this.dialogFragment.showTab(checkedId);
    }
}
