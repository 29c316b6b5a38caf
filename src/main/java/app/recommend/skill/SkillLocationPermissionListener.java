/*
 * Requests both location permissions when the row is tapped, handing the row and skill to
 * SkillPermissionCallback so it can go on after a grant.
 */
package app.recommend.skill;

import android.view.View;

import com.melvania.velrerex.bean.Skill;

import app.ui.permission.PermissionHelper;

public final class SkillLocationPermissionListener implements View.OnClickListener {
    public final SkillAdapter holder;
    public final View view;
    public final Skill skill;

    public SkillLocationPermissionListener(SkillAdapter holder, View view, Skill skill) {
        this.holder = holder;
        this.view = view;
        this.skill = skill;
    }

    @Override
    public void onClick(View view) {
        // The callback keeps the row view, not the view passed to onClick, so it can rewire that
        // same row.
        PermissionHelper.requestPermissions(new SkillPermissionCallback(holder, this.view, skill),
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }
}
