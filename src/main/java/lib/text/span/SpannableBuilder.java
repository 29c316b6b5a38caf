/*
 * Concatenates the appended TextSpan pieces in order. In build(), each non-empty piece's range
 * gets a new ForegroundColorSpan and, if the piece has one, its ClickSpan.
 */
package lib.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import lib.text.span.unit.TextSpan;

/**
 * Joins TextSpans in the order they are appended into one styled text: each piece gets its
 * colour, and its click span when it has one.
 */
public class SpannableBuilder {
    public final List<TextSpan> spans = new ArrayList<>();

    /**
     * Null pieces are dropped; returning this lets appends chain.
     */
    public SpannableBuilder append(TextSpan span) {
        if (span != null) {
            spans.add(span);
        }
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TextSpan span : spans) {
            int start = builder.length();
            builder.append(span.text);
            int end = builder.length();
            // An empty piece has no range to style, so it gets no spans; TextSpan turns null text
            // into "", so this covers null text too.
            if (end == start) {
                continue;
            }
            // For example, "Ann" then ": hi" gives ranges 0–3 and 3–7; EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at a boundary out of either span.
            builder.setSpan(new ForegroundColorSpan(span.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (span.clickSpan != null) {
                builder.setSpan(span.clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
