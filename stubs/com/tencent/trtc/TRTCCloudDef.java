// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): TRTCCloudDef.
package com.tencent.trtc;

public class TRTCCloudDef {
}
