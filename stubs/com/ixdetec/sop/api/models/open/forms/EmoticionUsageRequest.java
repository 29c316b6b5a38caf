// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): body of an emoticon usage report.
package com.ixdetec.sop.api.models.open.forms;

import java.util.List;

public class EmoticionUsageRequest {
    private String packageId;
    private List<EmoticionUsage> usages;

    public String getPackageId() { return packageId; }
    public List<EmoticionUsage> getUsages() { return usages; }
}
