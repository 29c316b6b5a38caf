/*
 * Backs the picture grid of a moment. images is a public list the holder replaces, each cell is an
 * ImageView built in code, and Glide loads each url into its cell.
 */
package app.fensaria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a moment's pictures: square cells loaded from each picture's url. A tap hands the whole
 * list and the tapped position to the listener, when there is one.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public final ImagesSelectListener listener;
    public List<FensaRiaImg> images = new ArrayList<>();

    public ImageAdapter(ImagesSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Cells are square: a third of the grid's width each.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // centerCrop here matches the view's CENTER_CROP scale type, so the pictures fill the
        // square cells.
        Glide.with(holder.image.getContext()).load(images.get(position).getUrl()).centerCrop().into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on the pictures are ignored.
                if (listener != null) {
                    // False marks these as still pictures, not video.
                    listener.onImagesSelected(images, position, false);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(@NonNull ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
