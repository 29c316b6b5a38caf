/*
 * Turns list positions into cover-flow item views. Subclasses supply a count, and getView either
 * reuses the passed view, when its tag is a holder of the subclass's type argument, or inflates
 * item_coverflow and tags it with a new holder. getView casts this to BannerAdapter on both paths,
 * so any subclass that is not a BannerAdapter fails with a ClassCastException.
 */
package app.headbanner.coverflow;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

import java.lang.reflect.ParameterizedType;

public abstract class CoverFlowBaseAdapter<T extends CoverFlowBaseAdapter.ViewHolder> {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public static class ViewHolder {
        /**
         * Set only when getView creates the holder; the reuse path leaves it unchanged.
         */
        public int position;
        public View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view != null) {
            // getGenericSuperclass returns a ParameterizedType only when the concrete class
            // extends this one directly with a type argument, as BannerAdapter does. In any other
            // case the cast below throws.
            Object tag = view.getTag();
            // Reuse the tagged holder when it matches the subclass's holder type argument
            if (((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).isInstance(tag)) {
                ViewHolder holder = (ViewHolder) tag;
                ((BannerAdapter.CoverFlowViewHolder) holder).imageView.setImageResource(((BannerAdapter) this).images.get(position).intValue());
                return holder.view;
            }
        }
        // A new LinearLayout is passed as the root, so View.inflate attaches the item to it and
        // returns that LinearLayout. findViewById inside the holder then searches within this
        // wrapper.
        View itemView = View.inflate(viewGroup.getContext(), R.layout.item_coverflow, new LinearLayout(viewGroup.getContext()));
        BannerAdapter bannerAdapter = (BannerAdapter) this;
        BannerAdapter.CoverFlowViewHolder holder = bannerAdapter.new CoverFlowViewHolder(itemView);
        holder.position = position;
        itemView.setTag(holder);
        holder.imageView.setImageResource(bannerAdapter.images.get(position).intValue());
        return holder.view;
    }
}
