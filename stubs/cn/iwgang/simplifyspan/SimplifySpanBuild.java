// Stand-in for SimplifySpan's builder (cn.iwgang.simplifyspan.SimplifySpanBuild): joins text units into one
// styled text, each in its colour; clickable units become ClickableSpans that report the tapped unit's text,
// and their TextView is given link movement so taps reach them.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the units in order and colours each; a clickable unit also gets a ClickableSpan that
 * hands its TextView and text to the listener, and that TextView is switched to LinkMovementMethod
 * unless it already uses one.
 */
public class SimplifySpanBuild {
    private final List<SpecialTextUnit> units = new ArrayList<>();

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        units.add(unit);
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        for (final SpecialTextUnit unit : units) {
            int start = out.length();
            out.append(unit.text);
            int end = out.length();
            out.setSpan(new ForegroundColorSpan(unit.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final SpecialClickableUnit click = unit.specialClickableUnit;
            if (click == null) continue;
            out.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (click.listener != null) click.listener.onClick(click.textView, unit.text);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(unit.textColor);
                    paint.setUnderlineText(click.underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (click.textView != null && !(click.textView.getMovementMethod() instanceof LinkMovementMethod)) {
                click.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return out;
    }
}
