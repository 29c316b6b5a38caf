/*
 * Toggles the prevent switch locally and reports the new state to the server in one click. Under
 * setting 7, the value sent is 0 when the switch turns on and 1 when it turns off. This matches
 * PreventSettingCallback, where imdnd 0 reads as on. The switch image and the settings container
 * are updated in the same click.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMPreventActivity;

public final class PreventToggleListener implements View.OnClickListener {
    public final CCMPreventActivity activity;

    @Override
    public final void onClick(View view) {
        CCMPreventActivity preventActivity = activity;
        boolean added = !preventActivity.settingsChanged;
        preventActivity.settingsChanged = added;
        preventActivity.sendPushSetting(7, preventActivity.settingsChanged ? 0 : 1);
        preventActivity.applyRightImage(preventActivity.preventSwitch, preventActivity.settingsChanged);

        if (preventActivity.settingsChanged) {
            preventActivity.settingsContainer.setVisibility(View.VISIBLE);
        } else {
            preventActivity.settingsContainer.setVisibility(View.GONE);
        }
    }

    public PreventToggleListener(CCMPreventActivity activity) {
        this.activity = activity;
    }
}
