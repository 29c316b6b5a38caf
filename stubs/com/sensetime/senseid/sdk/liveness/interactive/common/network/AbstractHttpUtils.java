// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): AbstractHttpUtils. The liveness cloud is not
// reachable from the stand-in: every request is answered at once with a failed result (status -1, no body).
package com.sensetime.senseid.sdk.liveness.interactive.common.network;

import java.util.Map;

public abstract class AbstractHttpUtils {
    public abstract boolean isHttps();

    public abstract String getHost();

    /**
     * Sends nothing; reports -1 at once, unlike the real HTTP request.
     */
    protected void sendRequestSync(HttpListener listener, String content, Map<String, String> properties,
                                   String... pathSegments) {
        if (listener != null) {
            listener.onFinished(new HttpResult(-1, null, null));
        }
    }
}
