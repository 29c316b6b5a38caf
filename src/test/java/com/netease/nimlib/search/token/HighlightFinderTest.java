/*
 * Checks the ranges that HighlightFinder.findMatches gives for a key in a source text, with its
 * last argument always false here. Ranges print as [start,end] with both ends inclusive. For
 * example, "world HELLO" on "Hello World" gives [0,4] and [6,10], one range per word of the key,
 * sorted by start. "abc def" on "abcdef" joins [0,2] and [3,5] into [0,5].
 */
package com.netease.nimlib.search.token;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A plain Application: the search helper needs no app start-up (MainApplication is not built yet).
@RunWith(RobolectricTestRunner.class)
public class HighlightFinderTest {

    private static String find(String source, String key, boolean englishOnly) {
        List<HighlightFinder.IndexRange> ranges =
                HighlightFinder.getInstance().findMatches(source, key, englishOnly, false);
        return ranges.toString();
    }

    @Test
    public void eachWordOfTheKeyIsFoundIgnoringCaseAndTheRangesComeSortedByStart() {
        assertEquals("[[0,4], [6,10]]", find("Hello World", "world HELLO", false));
    }

    @Test
    public void rangesThatTouchOrOverlapAreJoined() {
        assertEquals("[[0,5]]", find("abcdef", "abc def", false));
        assertEquals("[[0,2]]", find("aaa", "aa", false));
    }

    @Test
    public void englishOnlyMatchesLettersAtAWordStartOnly() {
        assertEquals("[[1,2], [4,5]]", find("cat at", "at", false));
        assertEquals("[[4,5]]", find("cat at", "at", true));
    }

    @Test
    public void anEmptySourceOrKeyFindsNothing() {
        assertEquals("[]", find("", "a", false));
        assertEquals("[]", find("abc", null, false));
    }
}
