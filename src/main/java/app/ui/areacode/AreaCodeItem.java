/*
 * Holds one row of the area code list: display name, code, grouping letter, and whether the row
 * opens its letter's section. The shorter constructors leave letter null and isSectionHead false.
 */
package app.ui.areacode;

public class AreaCodeItem
{
    public String name;
    public String code;
    public String letter;
    public boolean isSectionHead;

    public AreaCodeItem(String name, String code)
    {
        this.name = name;
        this.code = code;
    }

    public AreaCodeItem(String name, String code, String letter)
    {
        this.name = name;
        this.code = code;
        this.letter = letter;
    }

    public AreaCodeItem(String name, String code, String letter, boolean head)
    {
        this.name = name;
        this.code = code;
        this.letter = letter;
        this.isSectionHead = head;
    }
}
