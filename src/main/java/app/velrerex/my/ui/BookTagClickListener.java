/*
 * Starts CCMMotionActivity for tag category index 3. It reads that category's name and id from the
 * activity's tagTables and the ids already chosen from tagIds[3], then waits for a result under
 * the shared request code.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

/**
 * Opens the tag picker for the fourth tag category (index 3), passing the category, the user's sex
 * and the tag ids already chosen for that category.
 */
public final class BookTagClickListener implements android.view.View.OnClickListener {

    public BookTagClickListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CCMEditUserAlbumActivity activity = this.activity;
        Intent intent = new Intent(activity, CCMMotionActivity.class);
        // tagTables must hold at least four entries by the time of the tap, or index 3 throws.
        intent.putExtra("tagtitle", activity.tagTables[3].getName());
        intent.putExtra("tagid", activity.tagTables[3].getId());
        intent.putExtra("sex", activity.sex);
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIds[3]);
        // Request code 9459 is shared with the other tag-category listeners, so the result handler
        // cannot tell categories apart by code alone.
        activity.startActivityForResult(intent, 9459);
    }
    /**
     * The screen whose tag data is read at tap time, so changes made after construction are seen.
     */
    public final CCMEditUserAlbumActivity activity;
}
