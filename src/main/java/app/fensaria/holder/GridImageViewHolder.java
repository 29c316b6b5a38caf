/*
 * Post holder variant that inflates a grid-image layout into the row's stub. When that layout
 * contains the expected RecyclerView, the holder stores it as multiImageList and gives it a
 * three-column GridLayoutManager. A null stub raises IllegalArgumentException.
 */
package app.fensaria.holder;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

public class GridImageViewHolder extends FensaRiaViewHolder {
    public RecyclerView multiImageList;

    protected GridImageViewHolder() {
        super(null, 0);
    }

    @Override
    public void inflateStub(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.sweet_circle_list_item_image2);
            View inflate = viewStub.inflate();
            RecyclerView gridImage = inflate.findViewById(R.id.sweet_circle_list_item_multi_imagview2);
            // If the id is absent, multiImageList stays null and no layout manager is set.
            if (gridImage != null) {
                multiImageList = gridImage;
                multiImageList.setLayoutManager(new GridLayoutManager(null,3));
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
