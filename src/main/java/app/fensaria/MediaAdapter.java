/*
 * Backs the grid where media for a new moment are picked. items holds the picked media, and the
 * count adds one trailing add cell until maxCount is reached. getItemViewType marks the position
 * just past the last item as that cell, and onBindViewHolder relies on the same layout to wire
 * each cell, so the two must stay in step. All cells share one layout; only the image, the delete
 * button's visibility and the click handlers differ.
 */
package app.fensaria;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures or video picked for a new moment. After the picked items comes one "add"
 * cell while fewer than maxCount are picked; tapping it asks for storage access and opens the
 * picker, tapping an item previews it, and its corner button removes it.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /** What the "add" cell works for: the screen the picker opens from. */
    public interface AddCallback {
    }

    /** What a tap on a picked item works for: the screen that previews it. */
    public interface Listener {
    }

    public static final int TYPE_ADD = 1;
    public static final int TYPE_MEDIA = 2;

    public final LayoutInflater inflater;
    public final AddCallback addCallback;
    public Listener listener;
    public List<LocalMedia> items = new ArrayList<>();
    /**
     * Cap on picked items. When items reaches it, the add cell is no longer counted.
     */
    public int maxCount = 9;

    public MediaAdapter(Context context, AddCallback addCallback) {
        this.inflater = LayoutInflater.from(context);
        this.addCallback = addCallback;
    }

    @Override
    public int getItemCount() {
        // Example: 3 of 9 picked gives 4 cells, the last being add. 9 of 9 gives exactly 9 cells
        // and no add cell.
        return items.size() < maxCount ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When items is full, no position reaches items.size(), so no cell is reported as add.
        return position == items.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; binding decides how it looks.
        return new ViewHolder(inflater.inflate(R.layout.sweet_circle_public_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.sweet_circle_public_media_add);
            // INVISIBLE keeps the button's space, so the add cell lays out like a media cell.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new PermissionClickListener(this));
            return;
        }
        // Here position is below items.size(), because the add cell took the only larger position.
        LocalMedia media = items.get(position);
        // A compressed copy is shown when the picker made one, else the original file.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        // New listeners replace those from the cell's previous item on every bind.
        holder.delete.setOnClickListener(new ItemRemoveClickListener(this, holder));
        holder.itemView.setOnClickListener(new MediaItemClickListener(this, holder));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sweet_circle_public_media_img);
            delete = itemView.findViewById(R.id.sweet_circle_public_media_delete);
        }
    }
}
