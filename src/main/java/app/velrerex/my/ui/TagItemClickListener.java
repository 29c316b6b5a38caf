/*
 * Item click handler for the tag list that toggles a tag in the activity's selection. Selected ids
 * are stored as strings, and adding is capped at 10 tags.
 */
package app.velrerex.my.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.TagResponse;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

import java.util.List;

public class TagItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMMotionActivity activity;
    /**
     * Same list that backs the adapter, so positions map directly to tags.
     */
    public final List tags;

    public TagItemClickListener(CCMMotionActivity activity, List tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ImageView imageView = (ImageView)view.findViewById(R.id.selectedimg);
        String tagId = String.valueOf(((TagResponse.Tags)this.tags.get(position)).getId());
        // Ids are compared as strings, matching how TagListResponseCallback compares the initial
        // selection.
        if (activity.selectedTags.contains(tagId)) {
            // Deselecting is always allowed, even at the cap.
            activity.selectedTags.remove(tagId);
            ((TagResponse.Tags)tags.get(position)).setClick(false);
            activity.adapter.notifyDataSetChanged();
        } else {
            // With 10 tags already selected, an 11th is refused with a toast and nothing changes.
            if (activity.selectedTags.size() >= 10) {
                ToastUtil.showToast("\u6700\u591a\u6DFB\u52A010\u4E2A\u6807\u7B7E");
                return;
            }
            activity.selectedTags.add(tagId);
            ((TagResponse.Tags)tags.get(position)).setClick(true);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
