// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): TRTCCloud.
package com.tencent.trtc;

public abstract class TRTCCloud {
}
