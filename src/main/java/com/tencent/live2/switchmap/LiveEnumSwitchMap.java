/*
 * Builds three lookup tables, one per enum type, that turn an enum constant's ordinal into a small
 * fixed case number from 1 to 3, so callers can switch on a stable integer. Each array is sized to
 * its enum's constant count and filled once in the static initializer.
 */
package com.tencent.live2.switchmap;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;

public class LiveEnumSwitchMap {
    // 直播音质
    public static final int[] AUDIO_QUALITY_CASES = new int[V2TXLiveDef.V2TXLiveAudioQuality.values().length];

    // 直播镜像
    public static final int[] MIRROR_TYPE_CASES = new int[V2TXLiveDef.V2TXLiveMirrorType.values().length];

    // 系统音量类型
    public static final int[] SYSTEM_VOLUME_TYPE_CASES = new int[TXDeviceManager.TXSystemVolumeType.values().length];

    static {
        // Each entry is set in its own try block, so if a constant is missing from the enum loaded
        // at runtime, the NoSuchFieldError skips only that entry, which stays 0, and the remaining
        // entries are still filled.
        try {
            AUDIO_QUALITY_CASES[V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualitySpeech.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            AUDIO_QUALITY_CASES[V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            AUDIO_QUALITY_CASES[V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Example: V2TXLiveMirrorTypeEnable maps to 2 whatever its ordinal is, and any ordinal
        // given no entry here reads as 0.
        try {
            MIRROR_TYPE_CASES[V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            MIRROR_TYPE_CASES[V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            MIRROR_TYPE_CASES[V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SYSTEM_VOLUME_TYPE_CASES[TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SYSTEM_VOLUME_TYPE_CASES[TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SYSTEM_VOLUME_TYPE_CASES[TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeVOIP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
