// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): LicenceCheck.
package com.tencent.liteav.basic.license;

public class LicenceCheck {
}
