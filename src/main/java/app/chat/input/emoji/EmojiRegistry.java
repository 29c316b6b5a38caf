/*
 * Holds emoji state shared statically: a pattern for bracketed tokens, a map from token text to
 * EmojiItem, and a bitmap LRU cache keyed by that text, which EmojiSpan reads when drawing.
 */
package app.chat.input.emoji;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.commonLib.ContextApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class EmojiRegistry {
    public static Pattern emoji_reg_patt = null;
    public static final Map<String, EmojiItem> emojiItems = new HashMap<String, EmojiItem>();
    public static LruCache<String, Bitmap> mCache = null;
    static{
        new ArrayList<>();
        Context context = ContextApplication.appContext;
        // Matches '[', one to ten characters other than '[', then ']': in "[[ok]" the match is
        // "[ok]".
        emoji_reg_patt = Pattern.compile("\\[[^\\[]{1,10}\\]");
        // Without a sizeOf override, the limit of 1024 counts entries, not bytes.
        mCache = new LruCache<String, Bitmap>(1024){
            @Override
            public void entryRemoved(boolean evicted, String key,
                                        Bitmap oldValue, Bitmap newValue) {
                // Recycles a bitmap that leaves the cache, unless the same bitmap was put again
                // under its key and so stays cached.
                if(oldValue != newValue){
                    oldValue.recycle();
                }
            }
        };
    }



    /** One emoji in a text: its text ("[smile]"); its picture is the bitmap cached under that text in mCache. */
    public static class EmojiItem extends app.span2.items.SpanItem {

        public EmojiItem(String text) {
            super(text);
        }
    }
}
