/*
 * Splits a gift list into pages of eight and serves each page to a ViewPager as a GridView backed
 * by a GiftAdapter. The constructor does all of the splitting and inflates one gift_page_layout
 * per page up front, so the same page views are reused each time a page is instantiated. Each
 * instantiation attaches the shared long-click listener and a new GiftAdapter for that page's
 * slice, and passes on the panel callback. The page the pager reports as primary is kept in
 * primaryView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.GiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    public Context context;
    public GiftPanelCallback callback;
    public AdapterView.OnItemLongClickListener longClickListener;
    public List<GiftModel> gifts;
    public int pageCount = 0;
    public ArrayList<View> pageViews = new ArrayList();
    public List<ArrayList<GiftModel>> pages = new ArrayList();
    public View primaryView;

    public interface GiftPanelCallback {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public GiftPagerAdapter(Context context, List<GiftModel> list, GiftPanelCallback giftPanelCallback, AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.context = context;
        this.gifts = list;
        this.callback = giftPanelCallback;
        this.longClickListener = onItemLongClickListener;
        if (this.gifts != null) {
            // Ceiling division by 8: 17 gifts give (17 + 7) / 8 = 3 pages, and an empty list gives
            // 0.
            this.pageCount = ((this.gifts.size() + 8) - 1) / 8;
            list = this.gifts;
            int size = list.size();
            int start = 0;
            // split the gifts into pages of 8
            while (start < size) {
                int end;
                ArrayList page = new ArrayList();
                // The upper bound is start + 8 capped at size, so 17 gifts split into pages of 8,
                // 8 and 1.
                for (end = start; end < (start + 8 > size ? size : start + 8); end++) {
                    page.add(list.get(end));
                }
                this.pages.add(page);
                start = end;
            }
        }
        int count = this.pageCount;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A null gift list leaves pageCount at 0, so no page views are inflated and getCount
        // returns 0.
        for (int page = 0; page < count; page++) {
            this.pageViews.add(inflater.inflate(R.layout.gift_page_layout, null));
        }
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The cast requires the root of gift_page_layout to be a GridView.
        GridView gridView = (GridView) this.pageViews.get(position);
        gridView.setOnItemLongClickListener(this.longClickListener);
        // A new GiftAdapter is built for the page each time it is instantiated, sharing this
        // pager's callback.
        gridView.setAdapter(new GiftAdapter(this.context, (ArrayList) this.pages.get(position), this.callback));
        viewGroup.addView(gridView);
        return this.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Only detaches the view; it stays in pageViews to be added again later.
        viewGroup.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        super.setPrimaryItem(viewGroup, position, object);
        this.primaryView = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so every notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }
}
