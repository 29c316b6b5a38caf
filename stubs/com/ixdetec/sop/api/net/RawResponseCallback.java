// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): callback of a raw (unparsed) API response. Implementations name the
// failure onError or onFailure; the client calls onError, which forwards to onFailure.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.models.RawResponse;

public interface RawResponseCallback {
    void onResponse(RawResponse response);

    default void onError(Throwable t) {
        onFailure(t);
    }

    default void onFailure(Throwable t) {
    }
}
