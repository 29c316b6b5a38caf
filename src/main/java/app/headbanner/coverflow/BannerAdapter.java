/*
 * Feeds the cover-flow banner one image per drawable resource id in a list. The base class's
 * getView creates or reuses a CoverFlowViewHolder and sets its image from this list by position.
 */
package app.headbanner.coverflow;

import android.view.View;
import android.widget.ImageView;

import com.melvania.velrerex.R;

import java.util.ArrayList;

public class BannerAdapter extends CoverFlowBaseAdapter<CoverFlowBaseAdapter.ViewHolder> {
    public ArrayList<Integer> images;

    public BannerAdapter(ArrayList<Integer> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // getView calls images.get(position), so every position it is given must be below this
        // count.
        return this.images.size();
    }

    public class CoverFlowViewHolder extends ViewHolder {
        public ImageView imageView;

        public CoverFlowViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
