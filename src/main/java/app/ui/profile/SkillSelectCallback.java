/*
 * Loads skill labels into the skill-selection screen. The response list replaces the adapter's
 * skills. When nothing is selected yet and more than three skills exist, up to three distinct
 * random skill ids are preselected, and then the adapter is told to redraw.
 */
package app.ui.profile;

import app.bridge.LegacyJsonResponseHandler;
import app.skill.SkillSelectAdapter;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.http.SkillLabelResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMSkillSelectActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SkillSelectCallback extends LegacyJsonResponseHandler  {

    public final CCMSkillSelectActivity activity;

    public SkillSelectCallback(CCMSkillSelectActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        SkillLabelResponse response = (SkillLabelResponse) httpBaseResponse;
        SkillSelectAdapter adapter = activity.skillAdapter;
        List<Skill> data = response.getData();
        adapter.skills = data;
        List<String> selected = adapter.selectedSkillIds;
        int attempts = 0;
        // Preselection runs only with an empty or null selection, so an existing selection is
        // kept. Because the test is more than 3, a list of exactly 3 skills gets no preselection.
        boolean hasSelection = selected != null && selected.size() > 0;
        boolean enoughSkills = data != null && data.size() > 3;
        if (!hasSelection && enoughSkills) {
            adapter.selectedSkillIds = new LinkedList<>();
            try {
                // Preselect up to 3 random skills, giving up after 20 draws
                while (true) {
                    List<String> current = adapter.selectedSkillIds;
                    if (current == null || current.size() >= 3 || attempts >= 20) {
                        break;
                    }
                    attempts++;
                    // Each draw may land on an id already chosen; the contains check skips it. The
                    // cap of 20 draws bounds the loop, so with 4 skills and repeated duplicates it
                    // can stop with fewer than three.
                    int index = new Random().nextInt(data.size());
                    String sid = String.valueOf(data.get(index).getSid());
                    String log = "random setSids, random:  " + index + ", value: " + sid + "\n sids: " + adapter.selectedSkillIds;
                    if (!adapter.selectedSkillIds.contains(sid)) {
                        adapter.selectedSkillIds.add(sid);
                    }
                }
            } catch (Throwable e) {
                // An exception during drawing is printed and the partial selection is kept; the
                // redraw below still runs.
                e.printStackTrace();
            }
        }
        activity.skillAdapter.notifyDataSetChanged();
    }
}
