/*
 * Finds where the words of a query occur in a text so they can be highlighted. findMatches
 * lowercases both strings, lets WordSplitter break the query into words and records an inclusive
 * range for every occurrence. mergeRanges then folds overlapping ranges together, sorts them by
 * start and joins ranges that touch end to start. The finder keeps no state between calls.
 */
package com.netease.nimlib.search.token;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Find the match index range in given text
 */
public final class HighlightFinder {

    /**
     * Both ends are inclusive, so a two-character match at index 4 is [4,5]. The fields are
     * mutable because merging widens ranges in place.
     */
    public static class IndexRange {
        public int start;
        public int end;

        public IndexRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return new StringBuilder("[").append(start).append(",").append(end).append("]").toString();
        }

        public static class StartComparator implements Comparator<IndexRange> {
            @Override
            public int compare(IndexRange o1, IndexRange o2) {
                return o1.start - o2.start;
            }
        }
    }

    public static HighlightFinder getInstance() {
        return FinderHolder.INSTANCE;
    }

    /**
     * Find match results
     * <p>
     * The text is split into words; every occurrence of each word in the
     * source text gives an inclusive index range. Overlapping and adjacent
     * ranges are merged and the result is sorted by start.
     *
     * @param sourceText  text to search in
     * @param text        text whose words are searched for
     * @param englishOnly skip letter matches that directly follow another letter
     * @param trim        passed to {@link WordSplitter#splitWords(String, boolean)}
     * @return the merged ranges
     */
    public ArrayList<IndexRange> findMatches(final String sourceText, final String text, boolean englishOnly, boolean trim) {
        final ArrayList<IndexRange> results = new ArrayList<>();
        if (TextUtils.isEmpty(sourceText) || TextUtils.isEmpty(text)) {
            return results;
        }
        final String source = sourceText.toLowerCase(Locale.CHINA);
        final String key = text.toLowerCase(Locale.CHINA);
        ArrayList<String> tokens = WordSplitter.getInstance().splitWords(key, trim);
        for (final String token : tokens) {
            // The type of the word's first character decides whether the letter-boundary check
            // below applies. Words from splitWords are never empty, so charAt(0) cannot fail.
            final int tc = WordSplitter.getInstance().getCharType(token.charAt(0));
            int index = -1;
            int highlightLen = token.length();
            // Pre-incrementing restarts the search one past the previous hit, so overlapping
            // occurrences are all found: the word "aa" in "aaa" hits at 0 and at 1.
            while ((index = source.indexOf(token, ++index)) != -1) {
                // In englishOnly mode, a letter word is skipped when the character before it is
                // also of letter type, so "an" does not match inside "can". Only the left side is
                // checked, so "an" still matches at the start of "and".
                if (englishOnly && tc == 0 && index > 0) {
                    char left = source.charAt(index - 1);
                    int leftByte = WordSplitter.getInstance().getCharType(left);
                    if (tc == leftByte) {
                        continue;
                    }
                }
                results.add(new IndexRange(index, index + highlightLen - 1));
            }
        }
        return mergeRanges(results);
    }

    /**
     * Works in two passes. First, each range is folded into the first kept range it overlaps,
     * widening that range. Then the kept ranges are sorted, and neighbours whose ends touch are
     * joined.
     */
    private ArrayList<IndexRange> mergeRanges(ArrayList<IndexRange> ranges) {
        if (ranges == null) {
            return null;
        }
        final ArrayList<IndexRange> temp = new ArrayList<>(ranges.size());
        for (IndexRange range : ranges) {
            boolean merged = false;
            for (IndexRange tr : temp) {
                if (overlaps(range, tr)) {
                    tr.start = Math.min(range.start, tr.start);
                    tr.end = Math.max(range.end, tr.end);
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                temp.add(range);
            }
        }
        Collections.sort(temp, new IndexRange.StartComparator());
        final ArrayList<IndexRange> result = new ArrayList<>(temp.size());
        if (temp.size() <= 1) {
            result.addAll(temp);
        } else {
            IndexRange pending = temp.get(0);
            for (int i = 1; i < temp.size(); i++) {
                final IndexRange next = temp.get(i);
                // Touching ranges become one, e.g. [0,2] and [3,5] become [0,5]; any other case
                // closes the pending range.
                if (pending.end + 1 == next.start) {
                    pending.end = next.end;
                } else {
                    // A copy is added because pending is overwritten for the next range.
                    result.add(new IndexRange(pending.start, pending.end));
                    pending.start = next.start;
                    pending.end = next.end;
                }
                // The last element has no successor to close it, so the pending range is flushed
                // here.
                if (i == temp.size() - 1) {
                    result.add(new IndexRange(pending.start, pending.end));
                }
            }
        }
        return result;
    }

    /**
     * {0,2} {3,5} FALSE {0,2} {2,4} TRUE
     */
    private boolean overlaps(final IndexRange ir0, final IndexRange ir1) {
        // Orders the pair by start, with ir0 winning ties, so a single comparison of the earlier
        // range's end with the later range's start decides overlap.
        final IndexRange ars = ir0.start <= ir1.start ? ir0 : ir1;
        final IndexRange br = ars == ir0 ? ir1 : ir0;
        return ars.end >= br.start; // intersection
    }

    public static class FinderHolder {
        public static final HighlightFinder INSTANCE = new HighlightFinder();
    }

}
