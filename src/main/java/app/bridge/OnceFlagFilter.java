/*
 * Rx filter that ignores its item and lets it through only while DomainManager.isCheckSuccess is
 * true at test time.
 */
package app.bridge;

import io.reactivex.functions.Predicate;

public final class OnceFlagFilter implements Predicate {
    public static final OnceFlagFilter INSTANCE = new OnceFlagFilter();

    public OnceFlagFilter() {
    }

    @Override
    public final boolean test(Object o) {
        return DomainManager.isCheckSuccess;
    }
}
