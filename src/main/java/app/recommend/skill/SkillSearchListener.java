/*
 * Carries the CCMSearchUserBySkillActivity that SkillAdapter.selectSkill reaches through a cast to
 * run searches.
 */
package app.recommend.skill;

import com.melvania.velrerex.biz.search.CCMSearchUserBySkillActivity;

public class SkillSearchListener implements SkillAdapter.SkillSelectListener {

    public final CCMSearchUserBySkillActivity activity;

    public SkillSearchListener(CCMSearchUserBySkillActivity activity) {
        this.activity = activity;
    }
}
