/*
 * Selects the bound skill through the adapter on every tap, with no permission check.
 */
package app.recommend.skill;

import android.view.View;

import com.melvania.velrerex.bean.Skill;

public final class SkillItemClickListener implements View.OnClickListener {

    public final SkillAdapter holder;
    public final Skill skill;

    public SkillItemClickListener(SkillAdapter holder, Skill skill) {
        this.holder = holder;
        this.skill = skill;
    }

    @Override
    public void onClick(View view) {
        holder.selectSkill(skill);
    }
}
