package app.bridge;

import com.melvania.velrerex.bean.DomainCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import h.b.p.f_2;

/**
 * Unwraps the data of a DomainCheckResponse; any other response type fails the cast.
 */
public final class DomainCheckDataMapper implements f_2 {
    public static final DomainCheckDataMapper INSTANCE = new DomainCheckDataMapper();

    public DomainCheckDataMapper() {
    }

    @Override
    public final Object apply(Object o) {
        HttpBaseResponse httpBaseResponse = (HttpBaseResponse) o;
        return ((DomainCheckResponse) httpBaseResponse).getData();
    }
}
