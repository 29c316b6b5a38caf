/*
 * Puts the skill labels from the reply into the activity's skill adapter and redraws every row.
 */
package app.recommend.skill;

import com.melvania.velrerex.bean.http.SkillLabelResponse;
import com.melvania.velrerex.biz.search.CCMSearchUserBySkillActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class SkillLabelCallback extends LegacyJsonResponseHandler {

    public final CCMSearchUserBySkillActivity activity;

    public SkillLabelCallback(CCMSearchUserBySkillActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The result code is not checked; the data is used as it comes.
        SkillLabelResponse labelResponse = (SkillLabelResponse) response;
        // If the data is null, the adapter shows zero items, because getItemCount treats a null
        // list as empty.
        activity.skillAdapter.skills = labelResponse.getData();
        activity.skillAdapter.notifyDataSetChanged();
    }
}
