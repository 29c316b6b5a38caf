// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): PushConfig.
package com.tencent.liteav;

public class PushConfig {
}
