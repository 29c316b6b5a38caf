/*
 * Starts CCMMotionActivity for tag category index 1 with that category's name and id, the user's
 * sex and the ids in tagIds[1], then waits for a result.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

/**
 * Opens the tag choice for category 1 (美食) with the tags chosen so far.
 */
public final class FoodTagClickListener implements View.OnClickListener {
    public final CCMEditUserAlbumActivity activity;

    public FoodTagClickListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CCMMotionActivity.class);
        // The tag table is read at tap time and needs at least two entries for index 1.
        intent.putExtra("tagtitle", activity.tagTables[1].getName());
        intent.putExtra("tagid", activity.tagTables[1].getId());
        intent.putExtra("sex", activity.sex);
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIds[1]);
        // The result comes back under request code 9459, like the other tag categories.
        activity.startActivityForResult(intent, 9459);
    }
}
