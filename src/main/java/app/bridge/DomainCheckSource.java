package app.bridge;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.DomainCheckResponse;

import app.config.ServerUrls;

import h.b.c_2;
import h.b.d_2;

/**
 * Requests domain_check and feeds the parsed DomainCheckResponse to the given emitter.
 */
public final class DomainCheckSource implements d_2 {
    public static final DomainCheckSource INSTANCE = new DomainCheckSource();

    public DomainCheckSource() {
    }

    @Override
    public final void a(c_2 emitter) {
        DeviceRestClient.get(ServerUrls.getApiUrl("/passport/domain_check"), new RequestParams(), new ResponseObserver(emitter, DomainCheckResponse.class));
    }
}
