/*
 * Splits a gift list into pages of eight and shows each page as a four-column grid in a ViewPager.
 * Every page gets its own GiftGridAdapter over a sublist of a private copy of the list, and all
 * pages share one item-click listener. The page being shown is kept in currentPage.
 */
package app.gift.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.GiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    private static final int SIZE = 8;
    public final List<GiftModel> gifts;
    public final Context context;
    public final ViewPager pager;
    public final int pageCount;
    public final AdapterView.OnItemClickListener itemListener;
    public View currentPage;

    public GiftPagerAdapter(ViewPager vg, List<GiftModel> data, AdapterView.OnItemClickListener listener) {
        context = vg.getContext();
        gifts = new ArrayList<>(data);
        pager = vg;
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, and 0 gifts give 0 pages.
        pageCount = (data.size() + SIZE - 1) / SIZE;
        // An offscreen limit equal to the page count keeps every page alive once it has been
        // created.
        vg.setOffscreenPageLimit(pageCount);
        itemListener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The last page is clipped to the list end: with 17 gifts, page 2 covers indices 16 to 17,
        // which is one gift.
        int toIndex = (position + 1) * SIZE;
        toIndex = toIndex > gifts.size() ? gifts.size() : toIndex;

        List<GiftModel> list;
        // subList views the copy made in the constructor, so later changes to the caller's list do
        // not reach the pages.
        list = gifts.subList(position * SIZE, toIndex);
        GridView grid = new GridView(context);
        grid.setAdapter(new GiftGridAdapter(context, list));
        grid.setNumColumns(4);
        grid.setSelector(R.color.transparent);
        grid.setHorizontalSpacing(0);
        grid.setVerticalSpacing(0);
        grid.setGravity(Gravity.CENTER);
        grid.setTag(position);

        grid.setOnItemClickListener(itemListener);

        container.addView(grid);
        return grid;
    }



    @Override
    public void setPrimaryItem(ViewGroup container, int position, final Object object) {
        super.setPrimaryItem(container, position, object);
        currentPage = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        /**
         * 跳过回收页面
         */
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its position after a data
        // change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
