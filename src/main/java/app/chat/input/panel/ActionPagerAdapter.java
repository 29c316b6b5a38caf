/*
 * Splits the input-panel actions into pages of eight and shows each page as a four-column
 * GridView, which gives two rows of four, backed by ActionGridAdapter. Each grid stores its page
 * number as its view tag. The shared click listener uses that tag to turn a cell position back
 * into an index in the full list, then hands the click to that action.
 */
package app.chat.input.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;

import app.input.panel.BaseInputAction;

import java.util.ArrayList;
import java.util.List;

public class ActionPagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<BaseInputAction> items;
    public final int pageCount;

    public ActionPagerAdapter(ViewPager viewPager, List<BaseInputAction> actions) {
        context = viewPager.getContext();
        // The actions are copied into a new list, so later changes to the caller's list do not
        // shift the page split or the click indexes.
        items = new ArrayList<>(actions);
        // This is ceiling division: 9 actions give (9 + 7) / 8 = 2 pages, 8 actions give 1 page,
        // and no actions give 0 pages.
        pageCount = (actions.size() + 8 - 1) / 8;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed on
        // notifyDataSetChanged and build it again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int i = (position + 1) * 8;

        // The page end is clamped to the list size. With 10 actions, page 1 covers the sublist [8,
        // 10) rather than [8, 16).
        int j = i > items.size() ? items.size() : i;

        // partition
        List<BaseInputAction> pageItems = items.subList(position * 8, j);

        GridView gridView = new GridView(context);
        gridView.setAdapter(new ActionGridAdapter(context, pageItems));
        gridView.setNumColumns(4);
        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);
        // The tag is the page index that the click listener reads back, so it must match the
        // offset used for the sublist above.
        gridView.setTag(position);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index
                int index = (int) parent.getTag() * 8 + position;

                // For example, cell 2 on page 1 maps to items[1 * 8 + 2] = items[10] in the full
                // copied list.
                BaseInputAction action = items.get(index);
                action.onItemClick(parent, view);
            }
        });

        container.addView(gridView);

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
