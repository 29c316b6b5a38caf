/*
 * Guards selection of a skill that needs location permission. If either permission is missing, it
 * swaps the row's listener for SkillLocationPermissionListener and clicks the row again so the
 * request runs. Otherwise it selects the skill through the adapter.
 */
package app.recommend.skill;

import android.view.View;

import com.melvania.velrerex.bean.Skill;

import app.permission.core.PermissionManager;
import app.permission.core.check.PermissionChecker;

public final class SkillClickListener implements View.OnClickListener {

    /**
     * The adapter whose selectSkill runs once permission is present.
     */
    public final SkillAdapter holder;
    public final Skill skill;
    public final View view;

    public SkillClickListener(SkillAdapter holder, Skill skill, View view) {
        this.holder = holder;
        this.skill = skill;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // Both coarse and fine location must be granted to go straight to selection.
        if (!((PermissionChecker) PermissionManager.checker).hasPermissions(holder.context, permissions)) {
            this.view.setOnClickListener(new SkillLocationPermissionListener(holder, this.view, skill));
            // performClick sends the tap at once to the listener just installed.
            this.view.performClick();
            return;
        }
        holder.selectSkill(skill);
    }
}
