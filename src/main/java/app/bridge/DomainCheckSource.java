/*
 * Source of the domain check Flowable: each subscription sends one GET to the
 * /passport/domain_check API path with empty parameters and hands the emitter to a
 * ResponseObserver that reads the reply as a DomainCheckResponse.
 */
package app.bridge;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.DomainCheckResponse;

import app.config.ServerUrls;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class DomainCheckSource implements FlowableOnSubscribe {
    public static final DomainCheckSource INSTANCE = new DomainCheckSource();

    public DomainCheckSource() {
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        DeviceRestClient.get(ServerUrls.getApiUrl("/passport/domain_check"), new RequestParams(), new ResponseObserver(emitter, DomainCheckResponse.class));
    }
}
