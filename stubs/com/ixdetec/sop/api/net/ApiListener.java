// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): listener of a parsed API result. Callers use two names for each
// outcome (onResponse/onSuccess, onFailure/onError); the second name forwards to the first.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.models.ApiResult;

public interface ApiListener<T> {
    void onResponse(ApiResult<T> result);

    void onFailure(Throwable error);

    default void onSuccess(ApiResult<T> result) {
        onResponse(result);
    }

    default void onError(Throwable error) {
        onFailure(error);
    }
}
