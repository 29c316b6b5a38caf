/*
 * Pager adapter with one page per message in the activity's list. Each page inflates a multi-touch
 * image layout. Only the page at currentIndex is filled when created; other pages get their image
 * when PicturePageChangeListener sees the pager settle on them.
 */
package app.media.trim.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;
import com.netease.nim.uikit.common.ui.imageview.BaseZoomableImageView;

public class PicturePagerAdapter extends PagerAdapter {
    public final WatchMessagePictureActivity activity;

    public PicturePagerAdapter(WatchMessagePictureActivity act) {
        this.activity = act;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The object is the layout returned by instantiateItem; its zoomable image is cleared
        // before the layout is removed from the container.
        View layout = (View) object;
        BaseZoomableImageView imageView = (BaseZoomableImageView) layout.findViewById(R.id.watch_image_view);
        imageView.clear();
        view.removeView(layout);
    }

    @Override
    public int getCount() {
        // A null message list counts as zero pages.
        if (activity.messages != null)
            return activity.messages.size();
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.image_layout_multi_touch, null);
        container.addView(layout);
        layout.setTag(position);
        // Only the starting page loads eagerly; neighbouring pages created around it, up to the
        // offscreen limit, stay empty until the pager settles on them.
        if (position == activity.currentIndex) {
            WatchMessagePictureActivity.showImage(activity, position);
        }

        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its inflated view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // all pages are destroyed and rebuilt.
        return POSITION_NONE;
    }
}
