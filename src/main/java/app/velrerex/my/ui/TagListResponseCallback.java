/*
 * Response handler for the tag list that stores the server's tags on the activity and marks those
 * found in the initial selection. It then attaches a new adapter and a TagItemClickListener over
 * the same list, so click positions and displayed rows agree.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.misc.TagAdapter;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.TagResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

import java.util.List;

public class TagListResponseCallback extends LegacyJsonResponseHandler {
    public final CCMMotionActivity activity;

    public TagListResponseCallback(CCMMotionActivity activity, Class _cls) {
        super(_cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure the list view gets no adapter or click listener.
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            TagResponse tagResponse = (TagResponse)response;
            if (tagResponse.getData() != null) {
                // Only a result of 1 with non-null data replaces the tag list; otherwise the
                // screen is left unchanged.
                activity.tagList = tagResponse.getData();
                List list = activity.tagList;
                // Without an initial selection the tags keep whatever click flags the server sent.
                if (activity.initialSelectedTags != null) {
                    for (int i = 0; i < list.size(); i++) {
                        int j = 0;
                        do {
                            // Each tag is compared against every initial id until a match; e.g.
                            // with initial ids 3 and 7, tag 7 is set false against 3, then true
                            // against 7.
                            if (j >= activity.initialSelectedTags.size()) {
                                break;
                            }
                            String tagId = String.valueOf(((TagResponse.Tags)list.get(i)).getId());
                            if (tagId.equals(activity.initialSelectedTags.get(j))) {
                                ((TagResponse.Tags)list.get(i)).setClick(true);
                                break;
                            }
                            ((TagResponse.Tags)list.get(i)).setClick(false);
                            j++;
                        } while (true);
                    }
                }
                // A fresh adapter is built each time, and the click listener gets the same list
                // object so positions match.
                activity.adapter = new TagAdapter(activity, list);
                activity.tagListView.setAdapter(activity.adapter);
                activity.tagListView.setOnItemClickListener(new TagItemClickListener(activity, list));
            }
        }
    }
}
