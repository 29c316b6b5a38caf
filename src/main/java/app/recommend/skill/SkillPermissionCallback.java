/*
 * On a permission grant, puts a SkillClickListener back on the row and clicks it again, so the
 * check now passes and the skill is selected.
 */
package app.recommend.skill;

import android.view.View;

import com.melvania.velrerex.bean.Skill;

import app.ui.permission.PermissionCallback;

public class SkillPermissionCallback extends PermissionCallback {

    public final SkillAdapter holder;
    public final View view;
    public final Skill skill;

    public SkillPermissionCallback(SkillAdapter holder, View view, Skill skill) {
        this.holder = holder;
        this.view = view;
        this.skill = skill;
    }

    @Override
    public void onSuccess() {
        // Replaces the permission listener so later taps go through the normal check again.
        view.setOnClickListener(new SkillClickListener(holder, skill, view));
        view.performClick();
    }
}
