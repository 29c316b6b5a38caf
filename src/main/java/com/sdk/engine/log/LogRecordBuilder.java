/*
 * Turns one AidInfo into a single record string that starts with "#D;". Empty fields are kept as
 * runs of semicolons, so each value sits at a fixed position.
 */
package com.sdk.engine.log;

import com.sdk.engine.aid3.AidInfo;
import com.sdk.engine.log.status.ConfResult;
import com.sdk.engine.log2.VersionUtils;

import java.util.List;

/**
 * Built log for single time.
 */
public final class LogRecordBuilder extends ConfResult {
    private final AidInfo info;

    public LogRecordBuilder(AidInfo info) {
        this.info = info;
    }

    @Override
    public final String buildRecord() {
        // With no info there is nothing to format, and null is returned instead of a record.
        if (info == null) {
            return null;
        } else {
            String prefix = getPrefix();
            String aid = VersionUtils.sanitize(info.getAid());
            String brand = VersionUtils.sanitize(info.getBrand());
            String vendorId = VersionUtils.sanitize(info.getVendorId());
            String tempAid = VersionUtils.sanitize(info.getTempAid());
            String raw = info.getOaid();
            List tagList = tags;
            // OAID and version are encoded with the inherited tags list, while UUID and model pass
            // null. Each field has its own third argument.
            String oaid = ConfResult.encode(raw, tagList, "ERR_D");
            String uuid = info.getUuid();
            String encodedUuid = ConfResult.encode(uuid, (List) null, "c5c3689290db65a800bc");
            String model = ConfResult.encode(info.getModel(), (List) null, "ERR_D");
            String version = ConfResult.encode(info.getVersion(), tags, "ERR_D");
            // The field order and the number of semicolons between fields define the layout.
            // Adding or removing one separator shifts every later field.
            return "#D;" + prefix + ";;;" + aid + ";;;;;;;" + brand + ";;" + vendorId + ";;;" + tempAid + ";" + oaid + ";;;" + encodedUuid + ";;;" + model + ";;" + version + ";";
        }
    }
}
