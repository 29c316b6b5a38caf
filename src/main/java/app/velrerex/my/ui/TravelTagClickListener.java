/*
 * Opens CCMMotionActivity for the album editor's tag at index 4. It builds the same extras as
 * SportTagClickListener, only from index 4, and waits under the same request code.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

/**
 * Opens the tag picker for the tag at index 4, passing its title, id, the user's sex and the ids
 * already chosen for that tag.
 */
public class TravelTagClickListener implements View.OnClickListener {
    public final CCMEditUserAlbumActivity albumActivity;

    public TravelTagClickListener(CCMEditUserAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.albumActivity, CCMMotionActivity.class);
        // Both arrays are read at click time and need at least five entries. A shorter array
        // throws ArrayIndexOutOfBoundsException, and a null tagTables[4] throws a
        // NullPointerException.
        intent.putExtra("tagtitle", this.albumActivity.tagTables[4].getName());
        intent.putExtra("sex", this.albumActivity.sex);
        intent.putExtra("tagid", this.albumActivity.tagTables[4].getId());
        intent.putStringArrayListExtra("SelectedtagId", this.albumActivity.tagIds[4]);
        // The result comes back under request code 9459, which the activity must match.
        this.albumActivity.startActivityForResult(intent, 9459);
    }
}
