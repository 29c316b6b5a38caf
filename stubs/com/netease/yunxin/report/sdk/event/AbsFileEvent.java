// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): AbsFileEvent.
package com.netease.yunxin.report.sdk.event;

import java.io.File;
import java.util.List;

/** An event that carries files to upload along with its JSON. */
public abstract class AbsFileEvent extends AbsEvent {

    public abstract List<String> getOriginFiles();

    /** Deletes the origin files; true when each of them is gone. */
    public boolean deleteOriginFile() {
        boolean ok = true;
        List<String> files = getOriginFiles();
        if (files != null) {
            for (String path : files) {
                if (path != null) {
                    File f = new File(path);
                    if (f.exists() && !f.delete()) {
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }
}
