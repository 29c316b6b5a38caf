/*
 * Value of one styled piece: text is final and never null, while clickSpan is set after
 * construction and stays null for plain text.
 */
package lib.text.span.unit;

/**
 * One piece of a SpannableBuilder text: the text, its colour (ARGB) and, when set, the click
 * span that makes it clickable.
 */
public class TextSpan {
    public final String text;
    public final int color;
    public ClickSpan clickSpan;

    public TextSpan(String text, int color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }
}
