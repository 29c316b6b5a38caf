// Stand-in for the risk engine's token query (com.sdk.engine.risk.RiskTokenClient). The vendor's risk service is not
// reachable from this build: every query fails as a refused connection, which the caller reports as an I/O error.
package com.sdk.engine.risk;

import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.net.HttpException;

import java.net.ConnectException;
import java.util.List;

public final class RiskTokenClient {
    private RiskTokenClient() {}

    /**
     * Always throws, arguments ignored; the real client returns the service's RiskResult.
     */
    public static RiskResult requestToken(AidProvider provider, RiskRequestParams params, List appList,
                                          String signedToken) throws HttpException {
        throw new HttpException("risk service unreachable", new ConnectException("service unreachable"));
    }
}
