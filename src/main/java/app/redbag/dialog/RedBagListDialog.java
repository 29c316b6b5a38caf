/*
 * Shows a room's red bags as swipeable pages, with a row of dots marking the current page. The
 * constructor inflates the layout, builds one RedBagListItemLayout per bag through
 * RedBagPagerAdapter, and registers RedBagPageListener so each page change redraws the dots. Each
 * item reaches back to this dialog through SnatchHandler. The requesting flag held here is shared
 * by the item click listener and the snatch callback. The room listener is dropped on dismiss.
 */
package app.redbag.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RedBagListResponse;
import com.melvania.velrerex.biz.live.room.view.redbag.RedBagListItemLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import live.room.callback.RoomListener;

import java.util.List;

public class RedBagListDialog extends Dialog implements View.OnClickListener {

    public View closeButton;
    public ViewPager pager;
    public LinearLayout indicator;
    /**
     * Number of bags given at construction, reused by the page listener each time it redraws the
     * dots.
     */
    public int pageCount;
    public Context context;
    /**
     * Room-side receiver for a successful snatch. It is set to null on dismiss, so readers must
     * check it first.
     */
    public RoomListener listener;

    /**
     * True while a snatch request is running; item taps are ignored until the reply clears or ends
     * it.
     */
    public boolean requesting;

    public RedBagListDialog(Context context, List<RedBagListResponse.RedBag> items, RoomListener listener) {
        super(context, R.style.msDialogTheme);
        this.listener = listener;
        this.context = context;

        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_red_bag_list_layout);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);

            pager = findViewById(R.id.dialog_red_bag_viewpager);
            pager.addOnPageChangeListener(new RedBagPageListener(this));

            indicator = findViewById(R.id.dialog_red_bag_point);

            closeButton = findViewById(R.id.dialog_red_bag_close);
            closeButton.setOnClickListener(this);

            pageCount = items.size();
            RedBagPagerAdapter adapter = new RedBagPagerAdapter(items);
            // With every page kept alive, instantiateItem runs once per bag. destroyItem is empty,
            // so pages are never removed from the container.
            pager.setOffscreenPageLimit(pageCount);
            // Dots are drawn before the adapter is set, with page 0 selected to match the pager's
            // starting page.
            updateIndicator(indicator, pageCount, 0);
            pager.setAdapter(adapter);
        }

        // Back presses and outside touches do nothing, so only the close button or a snatch reply
        // dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Rebuilds the dots from scratch on each call. With 0 or 1 pages the row is made invisible but
     * keeps its space. Otherwise it adds count dots of 5dp each, every dot after the first offset
     * by 12dp. The dot at selected gets the solid white shape. For count 3 and selected 1, the
     * middle dot is white and the other two use the translucent shape.
     */
    public final void updateIndicator(ViewGroup viewGroup, int count, int selected) {
        viewGroup.removeAllViews();

        if (count <= 1) {
            viewGroup.setVisibility(View.INVISIBLE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);

            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(viewGroup.getContext());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(5), ScreenUtil.dip2px(5));

                if (i != 0) {
                    lp.leftMargin = ScreenUtil.dip2px(12);
                }

                point.setLayoutParams(lp);

                // Dot ids are their indexes, 0 to count-1.
                point.setId(i);

                if (i == selected) {
                    point.setBackgroundResource(R.drawable.shape_oval_white);
                } else {
                    point.setBackgroundResource(R.drawable.shape_oval_88ffffff);
                }

                viewGroup.addView(point);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        }
    }

    public class RedBagPagerAdapter extends PagerAdapter {
        public List<RedBagListResponse.RedBag> items;

        public RedBagPagerAdapter(List<RedBagListResponse.RedBag> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RedBagListItemLayout bagLayout = new RedBagListItemLayout(context);
            // Each page gets its own SnatchHandler, and every handler returns the same enclosing
            // dialog.
            bagLayout.bind(items.get(position), position, new SnatchHandler());
            container.addView(bagLayout);
            return bagLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages serve as their own keys, because instantiateItem returns the very view it
            // added.
            return view == o;
        }

        // Lets the item's click listener reach the dialog that owns the page.
        public class SnatchHandler implements RedBagListItemLayout.SnatchCallback {
            public RedBagListDialog getDialog() {
                return RedBagListDialog.this;
            }
        }
    }
}
