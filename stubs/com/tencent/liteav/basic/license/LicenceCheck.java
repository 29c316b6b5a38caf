// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.license): LicenceCheck. There is no licence to
// check against, so the check never passes: checkLicence answers -1 (no valid licence).
package com.tencent.liteav.basic.license;

import android.content.Context;

public class LicenceCheck {
    private static final LicenceCheck INSTANCE = new LicenceCheck();

    public static LicenceCheck getInstance() { return INSTANCE; }

    public int checkLicence(String licenceUrl, Context context) { return -1; }
}
