/*
 * Base description of one emoticon group: a random identity, a toolbar icon, a name and an
 * indicator flag. Its page count is what the pager adapter adds up across all sets.
 */
package app.client.core.chat.input.emoticon.data;

import java.util.UUID;

/**
 * One group of emoticon pages, with its toolbar icon; the pager turns through its pages and the
 * indicator shows the current one.
 */
public class EmoticonPageSet {

    /** Told apart by this id, also when two sets look alike. */
    public final String uuid = UUID.randomUUID().toString();

    /** Uri of the toolbar icon (see ImageScheme). */
    public String icon;

    public String name;

    /** Whether the pages of this set show the page indicator. */
    public boolean showIndicator = true;

    /** How many pages the set has; 0 here, the entity subclass counts its pages. */
    public int getPageCount() {
        // A plain set has no pages, so the adapter gives it no positions.
        return 0;
    }
}
