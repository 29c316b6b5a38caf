package app.bridge;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableCreate;

/**
 * Ignores its input and returns a new FlowableCreate over DomainCheckSource with 5.
 */
public final class DomainCheckMapper implements Function {
    public static final DomainCheckMapper INSTANCE = new DomainCheckMapper();

    public DomainCheckMapper() {
    }

    @Override
    public final Object apply(Object o) {
        return new FlowableCreate<>(DomainCheckSource.INSTANCE, io.reactivex.BackpressureStrategy.BUFFER);
    }
}
