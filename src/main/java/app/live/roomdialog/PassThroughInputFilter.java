/*
 * An input filter that never changes text: returning null from filter tells Android to keep the
 * edit as typed, and the popup given to the constructor is not stored.
 */
package app.live.roomdialog;

import android.text.InputFilter;
import android.text.Spanned;

public class PassThroughInputFilter implements InputFilter {
    public PassThroughInputFilter(ChatInputPopup popup) {
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        return null;
    }
}
