/*
 * Click handler for the confirm button of SheHuangDialog. When its check box is ticked, it stores
 * false under the key "video_she_huang" in the private "file_settings" preferences, and then it
 * closes the dialog in every case. The dialog, box and context are fixed at construction and read
 * on each click.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.melvania.velrerex.MainApplication;

import app.support.PrefsStore;

public class ConfirmDismissListener implements View.OnClickListener {
    public final SheHuangDialog dialog;
    public final CheckBox checkBox;
    public final Context context;

    public ConfirmDismissListener(SheHuangDialog dialog, CheckBox checkBox, Context context) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()){
            Context ctx = this.context;
            // A null context falls back to the application-wide context, so the preference write
            // can still go ahead.
            if (ctx == null) {
                ctx = MainApplication.appContext;
            }
            // generic preference write, here with a Boolean value
            Boolean value = Boolean.FALSE;
            if (value != null) {
                SharedPreferences.Editor editor = ctx.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                if ((Object) value instanceof String) {
                    editor.putString("video_she_huang", (String) (Object) value);
                } else if ((Object) value instanceof Integer) {
                    editor.putInt("video_she_huang", (Integer) (Object) value);
                } else {
                    editor.putBoolean("video_she_huang", value);
                }
                PrefsStore.EditorCompat.apply(editor);
            }
        }
        // Dismissal runs whether or not the box was ticked, so confirming with the box unticked
        // only closes the dialog.
        dialog.dismiss();
    }
};
