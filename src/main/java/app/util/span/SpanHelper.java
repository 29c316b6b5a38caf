/*
 * Wraps a string in a SpannableString and, for a valid range, attaches one ForegroundColorSpan
 * whose colour comes either from a parsed string or from an app colour resource.
 */
package app.util.span;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.melvania.velrerex.R;

/**
 * Builds texts in which one range stands out in a colour.
 */
public final class SpanHelper {

    private SpanHelper() {
    }

    /**
     * Colours text[start, end) with color (a "#RRGGBB" or "#AARRGGBB" string), or with the app's
     * highlight pink when color is null or empty. A range outside the text is left plain.
     */
    public static SpannableString highlight(Context context, String text, int start, int end, String color) {
        SpannableString spannable = new SpannableString(text);
        // These checks keep setSpan from throwing: for "hello", (1, 3) colours "el", while (3, 3)
        // or (0, 6) returns the plain text.
        if (start < 0 || end > text.length() || start >= end) {
            return spannable;
        }
        int value = TextUtils.isEmpty(color)
                ? ContextCompat.getColor(context, R.color.color_ff156a)
                : Color.parseColor(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking the
        // colour.
        spannable.setSpan(new ForegroundColorSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
