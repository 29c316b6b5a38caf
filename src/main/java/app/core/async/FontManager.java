/*
 * Loads typefaces from app assets, caches them by asset path behind soft references, and applies
 * them to a view and, recursively, to every TextView under it; setFontFromAsset resolves the
 * typeface and hands it to applyTypeface.
 */
package app.core.async;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FontManager {
    /**
     * Soft references let the garbage collector drop cached typefaces under memory pressure; a
     * cleared entry is rebuilt from the asset on the next request.
     */
    public Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

    private static Typeface DEFAULT_FONT = Typeface.DEFAULT;
    public static FontManager instance;
    /**
     * @return 获取单例对象
     */
    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }
    public final void applyTypeface(View view, Typeface typeface) {
        if (view == null || typeface == null) {
            return;
        }
        // Each TextView keeps its current style, such as bold, or normal when it has no typeface;
        // ViewGroups are walked child by child, and any other view is left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface, ((TextView) view).getTypeface() != null ? ((TextView) view).getTypeface().getStyle() : 0);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    public void setFontFromAsset(View view, String fontName) {
        Context context = view.getContext();
        Typeface typeFace;
        SoftReference<Typeface> reference = typefaceCache.get(fontName);

        if (reference == null || (typeFace = reference.get()) == null) {
            typeFace = Typeface.createFromAsset(context.getAssets(), fontName);
            reference = new SoftReference<>(typeFace);
            typefaceCache.put(fontName, reference);
        }

        applyTypeface(view, typeFace);
    }

}
