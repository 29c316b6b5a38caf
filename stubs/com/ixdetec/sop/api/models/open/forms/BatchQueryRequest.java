// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): body of a batch query by emoji codes.
package com.ixdetec.sop.api.models.open.forms;

import java.util.List;

public class BatchQueryRequest {
    private List<String> codes;

    public List<String> getCodes() { return codes; }
}
