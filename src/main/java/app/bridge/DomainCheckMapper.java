package app.bridge;

import h.b.p.f_2;
import h.b.q.e.a.d_2;

/**
 * Ignores its input and returns a new d_2 over DomainCheckSource with 5.
 */
public final class DomainCheckMapper implements f_2 {
    public static final DomainCheckMapper INSTANCE = new DomainCheckMapper();

    public DomainCheckMapper() {
    }

    @Override
    public final Object apply(Object o) {
        return new d_2<>(DomainCheckSource.INSTANCE, 5);
    }
}
