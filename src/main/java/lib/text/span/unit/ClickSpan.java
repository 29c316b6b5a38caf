/*
 * A ClickableSpan that forwards every click to a SpanClickListener's onTagClick with the TextView
 * given at construction, not the clicked widget. It also switches that TextView to
 * LinkMovementMethod when it is not already using one.
 */
package lib.text.span.unit;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import lib.text.span.listener.SpanClickListener;

/**
 * Makes a TextSpan clickable: a click reports the span's TextView to the listener. The span keeps
 * the colour of its TextSpan and draws no underline.
 */
public class ClickSpan extends ClickableSpan {
    public final TextView textView;
    public final SpanClickListener listener;

    public ClickSpan(TextView textView, SpanClickListener listener) {
        this.textView = textView;
        this.listener = listener;
        // Clickable spans only receive touches through a link movement method.
        if (textView != null && !(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            // With a null listener, clicks do nothing; a null textView is passed on as null.
            listener.onTagClick(textView);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the base class's link colour is not applied and the
        // ForegroundColorSpan colour stays.
        ds.setUnderlineText(false);
    }
}
