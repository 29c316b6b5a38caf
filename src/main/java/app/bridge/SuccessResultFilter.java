/*
 * Rx filter that passes a response only when its result is exactly 1; for example 0, -6 or 35 are
 * dropped, and a non-HttpBaseResponse item makes the cast throw.
 */
package app.bridge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import io.reactivex.functions.Predicate;

public final class SuccessResultFilter implements Predicate {
    public static final SuccessResultFilter INSTANCE = new SuccessResultFilter();

    public SuccessResultFilter() {
    }

    @Override
    public final boolean test(Object o) {
        HttpBaseResponse httpBaseResponse = (HttpBaseResponse) o;
        return httpBaseResponse.getResult() == 1;
    }
}
