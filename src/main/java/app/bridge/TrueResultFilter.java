/*
 * Rx filter that passes an Integer item only when it equals 1; a null item throws on unboxing.
 */
package app.bridge;

import io.reactivex.functions.Predicate;

public final class TrueResultFilter implements Predicate {
    public static final TrueResultFilter INSTANCE = new TrueResultFilter();

    public TrueResultFilter() {
    }

    @Override
    public final boolean test(Object o) {
        Integer num = (Integer) o;
        return num.intValue() == 1;
    }
}
