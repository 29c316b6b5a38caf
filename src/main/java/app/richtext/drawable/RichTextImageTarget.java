/*
 * Connects a Glide load to a text view's image span by putting the result into the span's
 * placeholder. The target itself serves as the drawable callback, so an animated gif, which
 * belongs to no view, can still redraw and schedule its frames through the text view. The view is
 * held weakly; once it is gone, redraws and frame posts are skipped.
 */
package app.richtext.drawable;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * Glide target of one icon of a rich text: puts the loaded picture into the span's
 * {@link PlaceholderDrawable}, sized to the placeholder's bounds, and redraws the text view. A gif
 * loops and redraws the text view on each frame.
 */
public class RichTextImageTarget extends CustomTarget<Drawable> implements Drawable.Callback {

    /** Tag of the view that asked for the picture. */
    public final String tag;

    public final String url;

    public final WeakReference<TextView> viewRef;

    public final PlaceholderDrawable placeholder;

    public RichTextImageTarget(String tag, String url, TextView view, PlaceholderDrawable placeholder) {
        this.tag = tag;
        this.url = url;
        this.viewRef = new WeakReference<>(view);
        this.placeholder = placeholder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Sized before it is handed over, so the first draw after setDrawable already uses the
        // placeholder's bounds.
        resource.setBounds(placeholder.getBounds());
        placeholder.setDrawable(resource);
        if (resource instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) resource;
            // The gif's frame changes call invalidateDrawable and scheduleDrawable below, which is
            // how the animation reaches the text view.
            gif.setCallback(this);
            gif.setLoopCount(GifDrawable.LOOP_FOREVER);
            gif.start();
        }
        invalidateView();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
        placeholder.setDrawable(null);
        invalidateView();
    }

    private void invalidateView() {
        TextView view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateView();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        TextView view = viewRef.get();
        // when is an uptime timestamp, so it is turned into a delay: a frame due at now + 100 ms
        // is posted 100 ms ahead.
        if (view != null) view.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        TextView view = viewRef.get();
        if (view != null) view.removeCallbacks(what);
    }
}
