/*
 * Backs an area code picker list. Each row shows an AreaCodeItem's name and code and carries that
 * item as its view tag. A click on a row hands the item to the adapter's AreaCodeSelectListener
 * through an AreaCodeClickListener. The items list is held by reference, so changes to it need the
 * usual adapter notify calls before the list shows them. getScrollPosition maps a letter to the
 * index of that letter's section-head row.
 */
package app.ui.areacode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.text.StringBuildHelper;
import com.melvania.velrerex.R;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter
{
    public List<AreaCodeItem> items;
    public AreaCodeAdapter.AreaCodeSelectListener listener;

    public AreaCodeAdapter(List<AreaCodeItem> items, AreaCodeAdapter.AreaCodeSelectListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    public interface AreaCodeSelectListener
    {
        void onSelect(AreaCodeItem item);
    }

    /**
     * The position of the section head of the given letter's group, or -1 when no group has that
     * letter.
     */
    public int getScrollPosition(String letter)
    {
        // Scans in order and the first match wins; with items [A head, A row, B head] and letter
        // "B" the result is 2. The match is case-sensitive and passes over rows that are not
        // section heads, even when their letter matches.
        for (int i = 0; i < items.size(); i++)
        {
            AreaCodeItem item = items.get(i);
            if (item.isSectionHead && item.letter != null && item.letter.equals(letter))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = StringBuildHelper.inflateView(parent, R.layout.area_code_item_layout, parent, false);

        return new AreaCodeAdapter.AreaCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only returns AreaCodeViewHolder instances.
        AreaCodeAdapter.AreaCodeViewHolder vh = (AreaCodeAdapter.AreaCodeViewHolder) holder;

        AreaCodeItem item = items.get(position);

        vh.nameView.setText(item.name);
        vh.codeView.setText(item.code);

        // SectionHeaderDecoration casts every child's tag to AreaCodeItem, so each bound row must
        // get its item here.
        vh.itemView.setTag(item);
        // A fresh listener per bind captures the item at this position, so a recycled view reports
        // the item it now shows.
        vh.itemView.setOnClickListener(new AreaCodeClickListener(this, item));
    }

    public class AreaCodeViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public TextView codeView;

        public AreaCodeViewHolder(View v)
        {
            super(v);

            nameView = (TextView) v.findViewById(R.id.area_code_item_name);
            codeView = (TextView) v.findViewById(R.id.area_code_item_code);
        }
    }
}
