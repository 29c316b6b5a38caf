/*
 * Holds the photo and content text views of one love-list row, found by id once in the constructor
 * so binding code can set them without repeated lookups.
 */
package app.fensaria.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

public class LoveViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView content;

    public LoveViewHolder(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.sweet_circle_list_item_love_photo);
        content = (TextView) itemView.findViewById(R.id.sweet_circle_list_item_love_content);
    }
}
