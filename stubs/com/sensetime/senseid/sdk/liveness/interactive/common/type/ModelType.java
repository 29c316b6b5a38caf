// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): ModelType, a model file path with the code reported when it is missing.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class ModelType {
    private final String path;
    private final ResultCode missingCode;
    private final boolean optional;

    public ModelType(String path, ResultCode missingCode) {
        this(path, missingCode, false);
    }

    public ModelType(String path, ResultCode missingCode, boolean optional) {
        this.path = path;
        this.missingCode = missingCode;
        this.optional = optional;
    }

    public String getPath() {
        return path;
    }

    public ResultCode getMissingCode() {
        return missingCode;
    }

    public boolean isOptional() {
        return optional;
    }
}
