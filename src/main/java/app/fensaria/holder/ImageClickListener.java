/*
 * Click listener that forwards a fixed image list and tapped position to an ImagesSelectListener,
 * always with the video flag false. A click does nothing when the listener is null, and the holder
 * argument is not stored.
 */
package app.fensaria.holder;

import android.view.View;

import app.fensaria.ImagesSelectListener;

import java.util.List;

public class ImageClickListener implements View.OnClickListener {
    public final ImagesSelectListener listener;
    public final List images;
    public final int position;

    public ImageClickListener(NineImageViewHolder nineImageViewHolder, ImagesSelectListener listener, List images, int position) {
        this.listener = listener;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onImagesSelected(images, position, false);
        }
    }
}
