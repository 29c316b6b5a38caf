/*
 * Renders an emoji inside text, either from a drawable resource scaled to a given height or, for
 * an EmojiRegistry item, from the bitmap cached under the item's text. getDrawable builds the
 * drawable and its bounds. draw keeps that drawable behind a weak reference and fetches a new one
 * through getDrawable when the reference was cleared or its bitmap was recycled by the cache. It
 * then translates the canvas so the bounds land at the line's bottom or centre.
 */
package app.chat.input.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends DynamicDrawableSpan {

    public final Context context;

    public final int resourceId;
    public final int size;
    public Drawable drawable;
    public WeakReference<Drawable> drawableRef;
    public final int containerHeight;
    /**
     * Set by getDrawable to centre the resource image within containerHeight; draw subtracts it
     * again when centring.
     */
    public int verticalOffset;
    public int height;
    public int width;

    /** For a span built from an emoji item: the whole text the span belongs to, and the item. */
    public String source;
    public EmojiRegistry.EmojiItem item;

    /**
     * Draws the bitmap cached for the emoji item's text (EmojiRegistry.mCache) at its own size; an
     * emoji whose bitmap is not (or no longer) cached takes no room.
     */
    public EmojiSpan(String source, EmojiRegistry.EmojiItem item) {
        super(ALIGN_BOTTOM);
        this.context = com.commonLib.ContextApplication.appContext;
        this.resourceId = 0;
        this.size = 0;
        this.containerHeight = 0;
        this.source = source;
        this.item = item;
    }

    /**
     * Width starts equal to size; getDrawable later rescales it to the resource's aspect ratio.
     */
    public EmojiSpan(Context context, int resourceId, int size, int verticalAlignment, int containerHeight) {
        super(verticalAlignment);

        this.context = context;
        this.resourceId = resourceId;
        this.height = this.size = size;
        this.width = size;
        this.containerHeight = containerHeight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable current = null;
        // A cached bitmap may have been recycled by an LRU eviction, so a live reference alone is
        // not enough.
        if (this.drawableRef == null || this.drawableRef.get() == null || isRecycledBitmap(this.drawableRef.get())) {
            current = getDrawable();
            this.drawableRef = new WeakReference<Drawable>(current);
        } else {
            current = this.drawableRef.get();
        }
        canvas.save();

        int transY = bottom - current.getBounds().bottom;
        // Example: top 0, bottom 60, bounds 10..50, verticalOffset 10 gives transY = 30 - 20 - 10
        // = 0, so the image spans 10..50, centred.
        if (this.mVerticalAlignment == ALIGN_BASELINE) {
            // centre the drawable between top and bottom
            transY = (bottom + top) / 2 - (current.getBounds().bottom - current.getBounds().top) / 2 - this.verticalOffset;
        }

        canvas.translate(x, transY);
        current.draw(canvas);
        canvas.restore();
    }

    private static boolean isRecycledBitmap(Drawable d) {
        // Only bitmap drawables can hold a recycled bitmap; others count as usable.
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        return b != null && b.isRecycled();
    }

    @Override
    public Drawable getDrawable() {
        // Builds a new drawable on each call from whatever bitmap is cached now; without one, a
        // zero-sized transparent drawable keeps the span invisible.
        if (this.item != null) {
            android.graphics.Bitmap bitmap = EmojiRegistry.mCache.get(this.item.text);
            if (bitmap != null && !bitmap.isRecycled()) {
                Drawable bitmapDrawable = new android.graphics.drawable.BitmapDrawable(this.context.getResources(), bitmap);
                bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                return bitmapDrawable;
            }
            Drawable empty = new android.graphics.drawable.ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }

        if (this.drawable == null) {
            try {
                this.drawable = this.context.getResources().getDrawable(resourceId);
                this.width = this.height = this.size;
                // Scales width to keep the aspect ratio: intrinsic 72x64 at size 32 gives 72 * 32
                // / 64 = 36.
                this.width = this.drawable.getIntrinsicWidth() * this.height / this.drawable.getIntrinsicHeight();

                // With containerHeight 48 and height 32 the offset is 8, so the bounds become 0,
                // 8, 36, 40.
                this.verticalOffset = (this.containerHeight - this.height) / 2;
                this.drawable.setBounds(0, this.verticalOffset, this.width, this.height + this.verticalOffset);
            } catch (Exception e) {
                // the span stays without a drawable when the resource cannot be loaded
            }
        }

        return this.drawable;
    }
}
