/*
 * Creates one page view for an emoticon page set by reflection. When the view is an emoticon grid
 * page, it also fills the grid with that page's items. Emoji sets go through the emoji binder, and
 * the set's display mode decides whether a delete key is added. Other sets get an image grid whose
 * taps go to the big emoticon callback. The factory keeps no per-page state, so one instance can
 * build every page.
 */
package app.client.core.chat.input.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.melvania.velrerex.biz.input.emoticons.data.EmoticonEntity;
import com.melvania.velrerex.biz.input.emoticons.emoji.EmoticonPageView;

import java.io.IOException;
import java.util.List;

import app.client.core.chat.input.emoticon.data.EmoticonPageSetEntity;
import app.client.core.chat.input.emoticon.image.ImageLoader;

/**
 * Makes the view of one page of a page set: an instance of the page view class (a grid page), filled
 * by the emoji binder when there is one, else with the big emoticons, whose taps go to the big
 * emoticon callback.
 */
public class PageViewFactory {

    /**
     * Must have a public constructor taking only a Context; otherwise create throws.
     */
    public final Class<? extends View> viewClass;
    public final BigEmoticonClickCallback bigEmoticonCallback;
    /**
     * When non-null, every page is bound as emoji text whatever its items are. When null, the
     * image grid is used.
     */
    public final EmojiPageBinder emojiBinder;

    public PageViewFactory(Class<? extends View> viewClass, BigEmoticonClickCallback bigEmoticonCallback, EmojiPageBinder emojiBinder) {
        this.viewClass = viewClass;
        this.bigEmoticonCallback = bigEmoticonCallback;
        this.emojiBinder = emojiBinder;
    }

    public View create(Context context, EmoticonPageSetEntity<?> pageSet, int pageIndex) {
        View view;
        try {
            // getConstructor finds only public constructors. Any reflective failure, including an
            // exception thrown by the constructor itself, is rethrown as IllegalStateException
            // naming the class.
            view = viewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create page view " + viewClass.getName(), e);
        }
        // A view that is not an EmoticonPageView is returned with nothing bound.
        if (view instanceof EmoticonPageView) {
            GridView grid = ((EmoticonPageView) view).getEmoticonsGridView();
            // The set's row value becomes the column count, floored at one. Example: row 0 or -2
            // gives 1 column, row 7 gives 7.
            grid.setNumColumns(Math.max(1, pageSet.row));
            // The adapters keep this list and read it on every getCount and getView. Later changes
            // to it show up on the next redraw.
            List<?> items = pageSet.getPageItems(pageIndex);
            if (emojiBinder != null) {
                // The delete key is added only when displayMode equals DISPLAY_WITH_DELETE; any
                // other mode gives emojis only.
                emojiBinder.bind(grid, items, pageSet.displayMode == EmoticonPageSetEntity.DISPLAY_WITH_DELETE);
            } else {
                bindBig(grid, items);
            }
        }
        return view;
    }

    private void bindBig(GridView grid, final List<?> items) {
        grid.setAdapter(new BaseAdapter() {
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; a null or other convertView gets a fresh cell.
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                cell.setAdjustViewBounds(true);
                final Object item = items.get(position);
                // Items that are not EmoticonEntity get no image load and no new listener. A
                // recycled cell keeps its old image and listener.
                if (item instanceof EmoticonEntity) {
                    final EmoticonEntity entity = (EmoticonEntity) item;
                    try {
                        // The loader is fetched per cell with the parent's context. On IOException
                        // the trace is printed and the cell keeps whatever image it had, which for
                        // a recycled cell is the previous item's.
                        ImageLoader.getInstance(parent.getContext()).displayImage(entity.iconUri, cell);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback is checked on each tap because the factory accepts a
                            // null callback; with none, the tap does nothing.
                            if (bigEmoticonCallback != null) {
                                bigEmoticonCallback.onEmoticonClick(entity);
                            }
                        }
                    });
                }
                return cell;
            }
        });
    }
}
