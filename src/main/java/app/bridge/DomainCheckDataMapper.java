/*
 * Rx mapping step that turns a domain check response into its payload by returning getData; any
 * HttpBaseResponse that is not a DomainCheckResponse makes the cast throw ClassCastException,
 * which fails the stream.
 */
package app.bridge;

import com.melvania.velrerex.bean.DomainCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import io.reactivex.functions.Function;

public final class DomainCheckDataMapper implements Function {
    public static final DomainCheckDataMapper INSTANCE = new DomainCheckDataMapper();

    public DomainCheckDataMapper() {
    }

    @Override
    public final Object apply(Object o) {
        HttpBaseResponse httpBaseResponse = (HttpBaseResponse) o;
        return ((DomainCheckResponse) httpBaseResponse).getData();
    }
}
