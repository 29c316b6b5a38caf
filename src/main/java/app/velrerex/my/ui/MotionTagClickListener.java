/*
 * Opens the tag chooser for the sixth tag group (index 5 of both tagTables and tagIds) on the
 * album screen. The group's title and id, the user's sex and the ids already selected are sent
 * along. Request code 9459 brings the choice back to the album screen's onActivityResult.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMotionActivity;

public class MotionTagClickListener implements View.OnClickListener {

    public final CCMEditUserAlbumActivity activity;

    public MotionTagClickListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CCMMotionActivity.class);
        intent.putExtra("tagtitle", activity.tagTables[5].getName());
        intent.putExtra("sex", activity.sex);
        intent.putExtra("tagid", activity.tagTables[5].getId());
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIds[5]);
        activity.startActivityForResult(intent, 9459);
    }
}
