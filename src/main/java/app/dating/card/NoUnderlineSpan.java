/*
 * A span that skips ClickableSpan's link colour and underline, so the text keeps its normal look,
 * and that does nothing on click.
 */
package app.dating.card;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
