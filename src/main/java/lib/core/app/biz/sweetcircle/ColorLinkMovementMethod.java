/*
 * Extends the stock link handling with a pressed highlight. On a down touch it finds the link
 * under the finger and covers it with a BackgroundColorSpan; on up or cancel it removes that span.
 * In every case it then lets LinkMovementMethod do its usual work. Each instance tracks only one
 * highlight span at a time.
 */
package lib.core.app.biz.sweetcircle;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that, while a link of the text is pressed, paints the link's background in
 * the given colour; the colour goes away when the finger lifts or the touch is cancelled.
 */
public class ColorLinkMovementMethod extends LinkMovementMethod {

    public final int pressedColor;

    /**
     * The span laid over the pressed link, or null when nothing is highlighted.
     */
    private BackgroundColorSpan pressedSpan;

    public ColorLinkMovementMethod(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                pressedSpan = new BackgroundColorSpan(pressedColor);
                // Covers exactly the link's range; EXCLUSIVE_EXCLUSIVE keeps text typed at either
                // edge outside the span.
                buffer.setSpan(pressedSpan, buffer.getSpanStart(link), buffer.getSpanEnd(link),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removed before super handles the up, so the colour is already gone when the link's
            // onClick runs.
            clearPressed(buffer);
        }
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // LinkMovementMethod selects the link on a down touch; removing the selection after it
            // has run clears that default highlight.
            Selection.removeSelection(buffer);
        }
        return handled;
    }

    private void clearPressed(Spannable buffer) {
        if (pressedSpan != null) {
            buffer.removeSpan(pressedSpan);
            pressedSpan = null;
        }
    }

    private static ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        // Before the first layout pass there is no layout, so no link is found.
        if (widget.getLayout() == null) return null;
        // Converts view coordinates into layout coordinates: a touch at x 120 with left padding 16
        // and no scroll maps to 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        // These are the spans covering the touched offset; when several overlap, the first one
        // returned wins.
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}
