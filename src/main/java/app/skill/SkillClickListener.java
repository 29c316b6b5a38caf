/*
 * Toggles one skill in its adapter's selection, allowing at most three selected IDs.
 */
package app.skill;

import android.view.View;

import app.util.ToastUtil;
import com.melvania.velrerex.bean.Skill;

public final class SkillClickListener implements View.OnClickListener {
    public final SkillSelectAdapter adapter;
    public final Skill skill;

    @Override public final void onClick(View v) {
        SkillSelectAdapter adapter = this.adapter;
        Skill skill = this.skill;

        // IDs are kept as strings, so sid 12 is stored as "12".
        if (adapter.selectedSkillIds.contains(String.valueOf(skill.getSid()))) {
            adapter.selectedSkillIds.remove(String.valueOf(skill.getSid()));
            // Rebinding every row refreshes the selected styling.
            adapter.notifyDataSetChanged();
        } else {
            int count = adapter.selectedSkillIds.size();
            // With three already selected, tapping a fourth only shows a toast; deselecting still
            // works at any count.
            if (count >= 3) {
                ToastUtil.showToast("请选择最适合你的3项");
            } else{
                adapter.selectedSkillIds.add(String.valueOf(skill.getSid()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    public SkillClickListener(SkillSelectAdapter adapter, Skill skill) {
        this.adapter = adapter;
        this.skill = skill;
    }
}
