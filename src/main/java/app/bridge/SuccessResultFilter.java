package app.bridge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import h.b.p.h_2;

/**
 * Passes only responses whose result is 1; anything else must be an HttpBaseResponse or the cast
 * throws.
 */
public final class SuccessResultFilter implements h_2 {
    public static final SuccessResultFilter INSTANCE = new SuccessResultFilter();

    public SuccessResultFilter() {
    }

    @Override
    public final boolean test(Object o) {
        HttpBaseResponse httpBaseResponse = (HttpBaseResponse) o;
        return httpBaseResponse.getResult() == 1;
    }
}
