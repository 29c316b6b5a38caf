// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.device): TXDeviceManager, the camera/audio device
// controls of the call engine (camera facing is kept as state; there is no camera behind it).
package com.tencent.liteav.device;

public interface TXDeviceManager {
    boolean isFrontCamera();
    int switchCamera(boolean frontCamera);

    enum TXSystemVolumeType { TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP }
}
