/*
 * Splits a list of emoticons into fixed-size pages for the pager. getItemsPerPage gets the page
 * size from the grid and the display mode, getPageCount rounds the list size up to whole pages,
 * and getPageItems copies out one page's slice. Builder assigns its fields to a new entity, so the
 * entity holds the builder's own list object.
 */
package app.client.core.chat.input.emoticon.data;

import java.util.ArrayList;
import java.util.List;

import app.client.core.chat.input.emoticon.PageViewFactory;

/**
 * A page set of emoticons of type T laid out in pages of {@link #line} lines by {@link #row}
 * columns; display mode 3 keeps the last cell of each page for the delete key.
 */
public class EmoticonPageSetEntity<T> extends EmoticonPageSet {

    /** Display mode whose pages end in a delete key. */
    public static final int DISPLAY_WITH_DELETE = 3;

    public int line;
    public int row;
    public int displayMode;
    public List<T> emoticonList;
    public PageViewFactory pageViewFactory;

    /** Emoticons one page holds. */
    public int getItemsPerPage() {
        // A zero or negative line or row counts as 1, so the page size is never 0 and the division
        // in getPageCount never divides by zero; 3 lines by 7 columns give 21 cells.
        int cells = Math.max(1, line) * Math.max(1, row);
        // Delete mode gives up one cell, so 21 becomes 20, but a 1-cell grid keeps its cell so
        // that a page still holds an emoticon.
        if (displayMode == DISPLAY_WITH_DELETE && cells > 1) {
            cells--;
        }
        return cells;
    }

    @Override
    public int getPageCount() {
        int size = emoticonList == null ? 0 : emoticonList.size();
        int per = getItemsPerPage();
        // Ceiling division: 45 emoticons at 20 per page give (45 + 19) / 20 = 3 pages.
        return size == 0 ? 0 : (size + per - 1) / per;
    }

    /** The emoticons of page index (0-based). */
    public List<T> getPageItems(int index) {
        List<T> page = new ArrayList<>();
        if (emoticonList == null) return page;
        int per = getItemsPerPage();
        // Page 2 of 45 at 20 per page covers items 40 to 44; an index past the last page puts from
        // at or beyond to, so the page comes back empty.
        int from = index * per;
        int to = Math.min(emoticonList.size(), from + per);
        for (int i = from; i < to; i++) {
            page.add(emoticonList.get(i));
        }
        return page;
    }

    public static class Builder<T> {
        public int line;
        public int row;
        public int displayMode;
        public List<T> emoticonList;
        public PageViewFactory pageViewFactory;
        public String icon;
        public String name;
        public boolean showIndicator = true;

        public EmoticonPageSetEntity<T> build() {
            EmoticonPageSetEntity<T> entity = new EmoticonPageSetEntity<>();
            entity.line = line;
            entity.row = row;
            entity.displayMode = displayMode;
            entity.emoticonList = emoticonList;
            entity.pageViewFactory = pageViewFactory;
            entity.icon = icon;
            entity.name = name;
            entity.showIndicator = showIndicator;
            return entity;
        }
    }
}
