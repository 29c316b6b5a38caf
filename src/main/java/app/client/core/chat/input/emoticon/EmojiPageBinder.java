/*
 * Installs an adapter on one emoji page's grid. Each emoji's text goes in a centered cell, and a
 * delete key is appended as the last cell when asked. Every tap goes to the click callback as
 * either an emoji or a delete. The list and flag are captured by the adapter, so a later bind on
 * the same grid replaces them with a new adapter.
 */
package app.client.core.chat.input.emoticon;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import app.client.core.chat.input.emoticon.data.EmojiEntity;

/**
 * Fills the grid of one emoji page: one cell per emoji and, when asked, a delete key in the last
 * cell; taps go to the click callback.
 */
public class EmojiPageBinder {

    /** Text of the delete key. */
    public static final String DELETE_KEY = "\u232B";

    public final EmojiClickCallback callback;

    public EmojiPageBinder(EmojiClickCallback callback) {
        this.callback = callback;
    }

    public void bind(GridView grid, final List<?> emojis, final boolean withDelete) {
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Example: 20 emojis with delete give 21 cells, the delete key at position 20;
                // without delete, 20 cells.
                return emojis.size() + (withDelete ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                // A position past the list can only be the delete cell, so it yields null, and
                // getView shows null as the delete key.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; a null or other convertView gets a fresh cell.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                final Object item = getItem(position);
                // The text is the item's toString, which for EmojiEntity is its emoji string.
                cell.setText(item != null ? item.toString() : DELETE_KEY);
                // A new listener is set on every getView, so a recycled cell never keeps the item
                // of its previous position.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any item that is not an EmojiEntity is sent as a delete with a null
                        // emoji.
                        if (item instanceof EmojiEntity) {
                            callback.onEmojiClick((EmojiEntity) item, false);
                        } else {
                            callback.onEmojiClick(null, true);
                        }
                    }
                });
                return cell;
            }
        });
    }
}
