package app.bridge;

import h.b.p.h_2;

/**
 * Filter that ignores its argument and passes only while DomainManager.onceFlag is set.
 */
public final class OnceFlagFilter implements h_2 {
    public static final OnceFlagFilter INSTANCE = new OnceFlagFilter();

    public OnceFlagFilter() {
    }

    @Override
    public final boolean test(Object o) {
        return DomainManager.onceFlag;
    }
}
