/*
 * Maps the checked radio button in the send dialog's task group to the index 0 to 2 stored in
 * selectedTask, which the send click uses to pick the task id. Any other id leaves the index
 * unchanged.
 */
package app.redbag.dialog;

import android.widget.RadioGroup;

import com.melvania.velrerex.R;

public class RedBagTaskCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final RedBagSendDialog owner;

    public RedBagTaskCheckListener(RedBagSendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.dialog_red_bag_task1) {
            owner.selectedTask = 0;
        } else if (checkedId == R.id.dialog_red_bag_task2) {
            owner.selectedTask = 1;
        } else if (checkedId == R.id.dialog_red_bag_task3) {
            owner.selectedTask = 2;
        }
    }
}
