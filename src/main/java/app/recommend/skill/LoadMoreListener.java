/*
 * Loads the next page of a skill search by bumping the activity's page counter and repeating the
 * same kind of search.
 */
package app.recommend.skill;

import com.melvania.velrerex.biz.search.CCMSearchUserBySkillActivity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {

    public final CCMSearchUserBySkillActivity activity;

    public LoadMoreListener(CCMSearchUserBySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so the search asks for the following page.
        activity.page++;

        // A skill query passes a null keyword; otherwise the current input text is searched again.
        if (activity.isSkillQuery) {
            activity.searchUsers(null);
        } else {
            activity.searchUsers(activity.inputEdit.getText().toString());
        }
    }
}
