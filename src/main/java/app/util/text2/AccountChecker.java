package app.util.text2;

import android.text.TextUtils;

public class AccountChecker {
    public static String expected = "";

    public static boolean matches(String input) {
        // Null and empty input never match, so an empty expected value never matches anything.
        return !TextUtils.isEmpty(input) && input.equals(expected);
    }

    /** Whether the account is this user's own; same test as matches. */
    public static boolean isValid(String account) {
        return matches(account);
    }

    /** Whether the account is this user's own; same test as matches. */
    public static boolean isSelfAccount(String account) {
        return matches(account);
    }

    /** Whether the account is this user's own (a missed call it made is not shown as missed). */
    public static boolean isSpecialAccount(String account) {
        return matches(account);
    }
}
