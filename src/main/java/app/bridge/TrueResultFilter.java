package app.bridge;

import h.b.p.h_2;

public final class TrueResultFilter implements h_2 {
    public static final TrueResultFilter INSTANCE = new TrueResultFilter();

    public TrueResultFilter() {
    }

    @Override
    public final boolean test(Object o) {
        Integer num = (Integer) o;
        return num.intValue() == 1;
    }
}
