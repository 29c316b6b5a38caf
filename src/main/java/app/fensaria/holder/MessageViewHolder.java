/*
 * Caches the views of one message-list row: a parent container, a photo, the nickname, the time
 * text and an image. Each is found by id once in the constructor so binding code can reuse them.
 */
package app.fensaria.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public View parent;
    public ImageView photo;
    public TextView nickname;
    public TextView time;
    public ImageView img;

    public MessageViewHolder(View itemView) {
        super(itemView);
        parent = itemView.findViewById(R.id.sweet_circle_msg_list_item_parent);
        photo = itemView.findViewById(R.id.sweet_circle_msg_list_item_photo);
        nickname = itemView.findViewById(R.id.sweet_circle_msg_list_item_nickname);
        time = itemView.findViewById(R.id.sweet_circle_msg_list_item_time);
        img = itemView.findViewById(R.id.sweet_circle_msg_list_item_img);
    }
}
