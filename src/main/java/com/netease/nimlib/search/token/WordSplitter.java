/*
 * Classifies characters and splits text into lowercase words for search. The constructor fills a
 * 128-entry type table for ASCII; every char from 128 up is type 1. splitWords groups runs of
 * letters, of digits and of non-ASCII characters into words, emits each punctuation mark as its
 * own word and drops spaces and control characters. tokenize and HighlightFinder build on it.
 */
package com.netease.nimlib.search.token;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class WordSplitter {
    public WordSplitter() {
        initCharTable();
    }

    /**
     * Indexed by ASCII code: 0 for letters and the apostrophe, 2 for digits, 3 for other printable
     * symbols, and 4 for space, control characters and 127.
     */
    private int[] charTable;

    private void initCharTable() {
        if (charTable != null) {
            return;
        }
        final int max = 128;
        charTable = new int[max];
        for (int i = 0; i <= 32; i++) {// %20
            charTable[i] = 4;
        }
        charTable[127] = 4;
        for (int i = 33; i <= 47; i++) {
            charTable[i] = 3;
        }
        // The apostrophe lies inside the symbol range above and is moved to the letter type, so a
        // word like "don't" stays whole.
        charTable[39] = 0;
        for (int i = 48; i <= 57; i++) {
            charTable[i] = 2;
        }
        for (int i = 58; i <= 64; i++) {
            charTable[i] = 3;
        }
        for (int i = 65; i <= 90; i++) {
            charTable[i] = 0;
        }
        for (int i = 91; i <= 96; i++) {
            charTable[i] = 3;
        }
        for (int i = 97; i <= 122; i++) {
            charTable[i] = 0;
        }
        for (int i = 123; i <= 126; i++) {
            charTable[i] = 3;
        }
    }

    public int getCharType(final char ch) {
        if (ch >= 128) {
            return 1;
        }
        return charTable[ch];
    }

    /**
     * Splits the source into lowercase words, each paired with whether it
     * starts with a non-ASCII character or a digit.
     */
    public List<Pair<String, Boolean>> tokenize(String source) {
        List<Pair<String, Boolean>> tokens = new ArrayList<>();
        List<String> words = splitWords(source, false/*trim*/);
        for (String word : words) {
            final int chType = getCharType(word.charAt(0));
            // The flag is true for words that start with a non-ASCII character or a digit.
            // Punctuation words are also included, with false.
            final Pair<String, Boolean> token = new Pair<>(word, chType == 1/*Chinese*/ || chType == 2/*Number*/);
            tokens.add(token);
        }
        return tokens;
    }

    /**
     * For example, "Hi, 3D" splits into hi, ",", 3 and d. The comma ends hi and is then emitted
     * alone, the space is skipped, and the letter D ends the digit run.
     */
    public ArrayList<String> splitWords(String str, boolean trim) {
        ArrayList<String> words = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return words;
        }
        int len = str.length();
        int end;
        // Each outer pass emits at most one word and resumes at end, the first index that word did
        // not consume.
        for (int i = 0; i < len; i = end) {
            int start_temp = -1;
            int state_temp = -1; // 0: English, 1: Chinese, 2: Number
            while (true) {
                if (i < len) {
                    char ch = str.charAt(i);
                    if (ch < 128) {
                        int typeValue = charTable[ch];
                        if (typeValue == 0) /* letter, `'` */ {
                            if (start_temp == -1) {
                                start_temp = i;
                                state_temp = 0;
                            }
                            // A letter continues a letter run but ends a digit or non-ASCII run,
                            // falling through to the word cut below.
                            if (state_temp != 1 && state_temp != 2) {
                                i++;
                                continue;
                            }
                        } else if (typeValue == 2) /* number */ {
                            // Without trim, digits form runs. With trim, each digit becomes a
                            // one-character word, so "ab12" gives ab and 12 untrimmed, but ab, 1
                            // and 2 trimmed.
                            if (!trim) {
                                if (start_temp == -1) {
                                    start_temp = i;
                                    state_temp = 2;
                                }
                                if (state_temp != 0 && state_temp != 1) {
                                    i++;
                                    continue;
                                }
                            } else if (start_temp == -1) {
                                end = i + 1;
                                break;
                            }
                        } else if (typeValue != 3) {
                            // 0-32, 127: skipped before a word, end a word otherwise
                            if (start_temp == -1) {
                                i++;
                                continue;
                            }
                        } else if (start_temp == -1) /* punctuation */ {
                            // A symbol met before any word has started is returned alone. Inside a
                            // word, it ends the word and is picked up alone by the next outer
                            // pass.
                            end = i + 1;
                            break;
                        }
                    } else /* multi byte sequence */ if (!trim) {
                        if (start_temp == -1) {
                            start_temp = i;
                            state_temp = 1;
                        }
                        if (state_temp != 0 && state_temp != 2) {
                            i++;
                            continue;
                        }
                    } else if (start_temp == -1) {
                        end = i + 1;
                        break;
                    }
                }
                // Reached when a character ends the current run or the string runs out. end is
                // exclusive, and i takes start_temp, which stays -1 when only skipped characters
                // remained, so no word is added.
                end = i;
                i = start_temp;
                break;
            }
            if (i != -1) {
                /* get a word */
                words.add(new String(str.substring(i, end).toLowerCase()));
            }
        }
        return words;
    }

    public static WordSplitter getInstance() {
        return SplitterHolder.INSTANCE;
    }

    public static class SplitterHolder {
        public static final WordSplitter INSTANCE = new WordSplitter();
    }

}
