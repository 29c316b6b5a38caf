/*
 * Post holder variant whose stub is filled with a layout holding a MultiImageView. The view is
 * stored in multiImage during the base constructor and stays null if the layout lacks that id. A
 * null stub raises IllegalArgumentException.
 */
package app.fensaria.holder;

import android.view.View;
import android.view.ViewStub;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.sweetcircle.view.MultiImageView;

public class MultiImageViewHolder extends FensaRiaViewHolder {
    public MultiImageView multiImage;

    public MultiImageViewHolder(View view, int viewType) {
        super(view, viewType);
    }

    @Override
    public void inflateStub(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.sweet_circle_list_item_image);
            View inflate = viewStub.inflate();
            MultiImageView multiImageView = inflate.findViewById(R.id.sweet_circle_list_item_multi_imagview);
            if (multiImageView != null) {
                multiImage = multiImageView;
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
