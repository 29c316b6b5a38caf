/*
 * RxJava predicate that passes only strings that are neither null nor empty; it holds no state, so
 * one shared INSTANCE serves all callers.
 */
package app.chat.p2p;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

public final class NonEmptyStringFilter implements Predicate<String> {
    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public final boolean test(String str) {
        int i = ChatPresenter.loadCount;
        return !TextUtils.isEmpty(str);
    }
}
