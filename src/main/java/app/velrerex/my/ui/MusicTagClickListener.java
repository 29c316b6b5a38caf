/*
 * Starts CCMMotionActivity for tag category index 2 with that category's name and id, the user's
 * sex and the ids in tagIds[2], then waits for a result under the shared request code.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

/**
 * Opens the tag picker for the third tag category (index 2), passing the category, the user's sex
 * and the tag ids already chosen for it.
 */
public final class MusicTagClickListener implements android.view.View.OnClickListener {

    public MusicTagClickListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CCMEditUserAlbumActivity activity = this.activity;
        Intent intent = new Intent(activity, CCMMotionActivity.class);
        // tagTables must hold at least three entries when the view is tapped, or index 2 throws.
        intent.putExtra("tagtitle", activity.tagTables[2].getName());
        intent.putExtra("tagid", activity.tagTables[2].getId());
        intent.putExtra("sex", activity.sex);
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIds[2]);
        // Uses the same request code 9459 as the other tag-category listeners.
        activity.startActivityForResult(intent, 9459);
    }
    /**
     * Read at tap time, so the tag choices current at the tap are sent rather than those at
     * construction.
     */
    public final CCMEditUserAlbumActivity activity;
}
