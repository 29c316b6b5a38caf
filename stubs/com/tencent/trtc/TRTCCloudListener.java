// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): TRTCCloudListener.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
}
