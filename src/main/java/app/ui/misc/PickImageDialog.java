/*
 * Image-source dialog whose options (pick image, camera, delete and the menu view) all route
 * through one DialogButtonClickListener to pickImageListener. The public fields pickImageText,
 * hideCamera and hideDelete are read only in onCreate, so they must be set before the dialog is
 * first shown.
 */
package app.ui.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melvania.velrerex.R;

public class PickImageDialog extends AlertDialog {
    public View.OnClickListener clickListener, pickImageListener;
    public String pickImageText;

    public boolean hideCamera = false;
    public boolean hideDelete = false;

    public PickImageDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cust_dialog);
        // One listener for all four views, so pickImageListener tells them apart by the view it
        // receives and must be set before any click.
        clickListener = new DialogButtonClickListener(this);
        this.findViewById(R.id.pick_image).setOnClickListener(clickListener);
        this.findViewById(R.id.delete).setOnClickListener(clickListener);
        this.findViewById(R.id.pick_camera).setOnClickListener(clickListener);
        this.findViewById(R.id.yhimagemenu).setOnClickListener(clickListener);
        ((Button) this.findViewById(R.id.pick_image)).setText(pickImageText);
        // With hideDelete set, the delete button is hidden and delete_line is made visible.
        if (this.hideDelete) {
            this.findViewById(R.id.delete_line).setVisibility(View.VISIBLE);
            this.findViewById(R.id.delete).setVisibility(View.GONE);
        }
        if (this.hideCamera) {
            this.findViewById(R.id.camera_line).setVisibility(View.GONE);
            this.findViewById(R.id.pick_camera).setVisibility(View.GONE);
        }
    }
}
