// Stand-in for the risk engine's device status record (com.sdk.engine.log.status.StatusCollector): a subclass fills
// the fields from a module in collect(); the line is "#DS;time;aid;primary;secondary;flags" (flags joined by ',').
package com.sdk.engine.log.status;

import com.sdk.engine.core.Module;
import com.sdk.engine.log2.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class StatusCollector extends ConfResult {
    private final List<String> flags = new ArrayList<>();
    private String aidValue;
    private String primaryField;
    private String secondaryField;

    /** Fills this record from the module. */
    public abstract void collect(Module module);

    protected final void appendFlag(String flag) {
        if (flag != null && !flags.contains(flag)) flags.add(flag);
    }

    protected final void setAidValue(String value) {
        aidValue = value;
    }

    protected final void setPrimaryField(String value) {
        primaryField = value;
    }

    protected final void setSecondaryField(String value) {
        secondaryField = value;
    }

    @Override
    public String buildRecord() {
        return "#DS;" + getPrefix() + ";" + VersionUtils.sanitize(aidValue) + ";" + VersionUtils.sanitize(primaryField)
                + ";" + VersionUtils.sanitize(secondaryField) + ";" + VersionUtils.sanitize(String.join(",", flags));
    }
}
