package app.util.text2;

import android.text.TextUtils;

public class AccountChecker {
    public static String expected = "";

    public static boolean matches(String input) {
        // Null and empty input never match, so an empty expected value never matches anything.
        return !TextUtils.isEmpty(input) && input.equals(expected);
    }
}
