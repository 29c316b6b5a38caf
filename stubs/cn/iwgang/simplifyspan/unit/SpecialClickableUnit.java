// Stand-in for SimplifySpan's clickable part (cn.iwgang.simplifyspan.unit.SpecialClickableUnit): makes a text
// unit tappable in the given TextView, reporting taps to the listener; the flag says whether it is underlined.
package cn.iwgang.simplifyspan.unit;

import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    public final TextView textView;
    public final OnClickableSpanListener listener;
    public final boolean underline;

    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener, boolean underline) {
        this.textView = textView;
        this.listener = listener;
        this.underline = underline;
    }
}
