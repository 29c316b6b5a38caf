/*
 * A click handler that calls submitSkills on the skill selection activity given at construction.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMSkillSelectActivity;

public final class SkillSelectClickListener implements View.OnClickListener {

    public final CCMSkillSelectActivity activity;

    @Override
    public final void onClick(View view) {

	this.activity.submitSkills();
    }

    public SkillSelectClickListener(CCMSkillSelectActivity activity) {

	this.activity = activity;
    }
}
