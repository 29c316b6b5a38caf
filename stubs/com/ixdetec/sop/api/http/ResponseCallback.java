// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): callback of a typed API result.
package com.ixdetec.sop.api.http;

import com.ixdetec.sop.api.models.ApiResult;

public interface ResponseCallback<T> {
    void onResponse(ApiResult<T> result);

    void onError(Throwable t);
}
