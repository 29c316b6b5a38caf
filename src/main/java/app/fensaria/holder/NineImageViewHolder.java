/*
 * Post holder variant that inflates a layout of three rows holding nine image cells. It keeps them
 * in two arrays: rows holds the three row containers and images the nine cells. Both arrays are
 * filled during the base constructor, so they are ready once construction finishes. A null stub
 * raises IllegalArgumentException.
 */
package app.fensaria.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.ColorFilterImageView;

public class NineImageViewHolder extends FensaRiaViewHolder {
    public ColorFilterImageView[] images;
    public LinearLayout[] rows;

    public NineImageViewHolder(View view, int viewType) {
        super(view, viewType);
        view.getContext();
    }

    @Override
    public void inflateStub(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.sweet_circle_list_item_image_multi);
            View inflate = viewStub.inflate();
            // Allocated here, inside the base constructor call. A field initializer on rows or
            // images would run after this and discard the lookups.
            rows = new LinearLayout[3];
            images = new ColorFilterImageView[9];
            rows[0] = inflate.findViewById(R.id.sweet_circle_list_item_image_row1);
            rows[1] = inflate.findViewById(R.id.sweet_circle_list_item_image_row2);
            rows[2] = inflate.findViewById(R.id.sweet_circle_list_item_image_row3);

            // Slot k holds the view with id img(k+1), so images[0] is img1 and images[8] is img9.
            // A missing id leaves that slot null.
            images[0] = inflate.findViewById(R.id.sweet_circle_list_item_image_img1);
            images[1] = inflate.findViewById(R.id.sweet_circle_list_item_image_img2);
            images[2] = inflate.findViewById(R.id.sweet_circle_list_item_image_img3);
            images[3] = inflate.findViewById(R.id.sweet_circle_list_item_image_img4);
            images[4] = inflate.findViewById(R.id.sweet_circle_list_item_image_img5);
            images[5] = inflate.findViewById(R.id.sweet_circle_list_item_image_img6);
            images[6] = inflate.findViewById(R.id.sweet_circle_list_item_image_img7);
            images[7] = inflate.findViewById(R.id.sweet_circle_list_item_image_img8);
            images[8] = inflate.findViewById(R.id.sweet_circle_list_item_image_img9);
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
