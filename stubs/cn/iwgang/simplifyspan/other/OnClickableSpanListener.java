// Stand-in for SimplifySpan's click listener (cn.iwgang.simplifyspan.other.OnClickableSpanListener): onClick gets
// the TextView and the tapped unit's text. e(TextView) is the library's other callback (its name is obfuscated
// in the app); the callers do not show when it comes, and this stand-in never calls it.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

public interface OnClickableSpanListener {
    void e(TextView textView);

    /** The library's third callback, also obfuscated in the app; this stand-in never calls it. */
    void a(TextView textView);

    void onClick(TextView textView, String text);
}
