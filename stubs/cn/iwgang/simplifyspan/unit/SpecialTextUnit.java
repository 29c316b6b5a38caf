// Stand-in for SimplifySpan's text part (cn.iwgang.simplifyspan.unit.SpecialTextUnit): a piece of text in one
// colour, tappable when specialClickableUnit is set.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    public final String text;
    public final int textColor;
    public SpecialClickableUnit specialClickableUnit;

    public SpecialTextUnit(String text, int textColor) {
        this.text = text == null ? "" : text;
        this.textColor = textColor;
    }
}
