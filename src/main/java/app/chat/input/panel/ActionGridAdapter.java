/*
 * Supplies the cells for one page of input-panel actions shown in a grid. Each cell shows the
 * action's icon and title text, plus a red dot when the action's showRedPoint flag is set. The
 * list is only read by index here and is never changed.
 */
package app.chat.input.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.input.panel.BaseInputAction;

import java.util.List;

/**
 * 聊天更多功能
 */
public class ActionGridAdapter extends BaseAdapter {

    public Context context;
    public List<BaseInputAction> items;

    public ActionGridAdapter(Context context, List<BaseInputAction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just the positions, so an id stays tied to a slot and does not follow an
        // action if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // A new cell is inflated only when no recycled view is offered. A reused cell has its
            // icon, text and dot all set again below, so nothing from the action it showed before
            // carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.nim_actions_item_layout, null);
        }

        BaseInputAction item = items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        imageView.setImageResource(item.iconResId);

        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(context.getString(item.titleResId));

        // Both branches set the visibility, which matters because a recycled cell may still show
        // an earlier action's dot.
        convertView.findViewById(R.id.red_point).setVisibility(item.showRedPoint ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
