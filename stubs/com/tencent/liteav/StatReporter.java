// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatReporter.
package com.tencent.liteav;

public class StatReporter {
}
