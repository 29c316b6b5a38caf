// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCStatus.
package com.tencent.liteav.basic.module;

public class TXCStatus {
}
