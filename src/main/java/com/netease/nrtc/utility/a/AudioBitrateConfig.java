/*
 * Holds the audio sample rate, minimum bitrate and target bitrate, and derives the target from a
 * network level. setBitrateLevel maps a level to a ratio of sampleRate, floors the result at
 * minBitrate and stores the level. setCodecMode changes sampleRate and minBitrate, then recomputes
 * the target with the stored level, so after either call the target reflects both settings.
 * primaryParam and secondaryParam are set here and not read by this class.
 */
package com.netease.nrtc.utility.a;

public class AudioBitrateConfig {
    /**
     * 各网络等级对应的码率比例
     */
    private static float ratio50 = 0.100f;
    private static float ratio40 = 0.700f;
    private static float ratio30 = 0.700f;
    private static float ratio20 = 0.800f;
    private static float ratio10 = 1.000f;
    private static float ratioDefault = 0.800f;

    public int primaryParam;
    public int secondaryParam;
    public int sampleRate;
    public int minBitrate;
    public int targetBitrate;
    /**
     * Starts at 20 but is not applied at construction: targetBitrate stays 48000 until
     * setBitrateLevel or setCodecMode runs, whereas level 20 at 48000 would give 38400.
     */
    private int level = 20;

    public AudioBitrateConfig() {
        this(10, 10);
    }

    private void setParams(int primaryParam, int secondaryParam) {
        this.primaryParam = primaryParam;
        this.secondaryParam = secondaryParam;
        this.sampleRate = 48000;
        this.minBitrate = 12000;
        this.targetBitrate = 48000;
    }

    private AudioBitrateConfig(int primaryParam, int secondaryParam) {
        setParams(primaryParam, secondaryParam);
    }

    public void setBitrateLevel(int targetLevel) {
        switch (targetLevel) {
            case 50:
                // Example: at sampleRate 48000, 0.1 × 48000 = 4800, which is below minBitrate
                // 12000, so the target becomes 12000.
                this.targetBitrate = Math.max((int) (ratio50 * sampleRate), minBitrate);
                break;
            case 40:
                this.targetBitrate = Math.max((int) (ratio40 * sampleRate), minBitrate);
                break;
            case 30:
                this.targetBitrate = Math.max((int) (ratio30 * sampleRate), minBitrate);
                break;
            case 20:
                // Example: level 20 at sampleRate 48000 gives (int)(0.8 × 48000) = 38400, above
                // the 12000 floor.
                this.targetBitrate = Math.max((int) (ratio20 * sampleRate), minBitrate);
                break;
            case 10:
                this.targetBitrate = Math.max((int) (ratio10 * sampleRate), minBitrate);
                break;
            default:
                this.targetBitrate = Math.max((int) (ratioDefault * sampleRate), minBitrate);
        }
        // Stored after the switch so a later setCodecMode recomputes with this level; values other
        // than 10, 20, 30, 40 and 50 are still stored and use ratioDefault.
        level = targetLevel;
    }


    /**
     * 根据编解码模式设置码率范围，并按当前等级重新计算目标码率。
     */
    public void setCodecMode(boolean isFB, boolean isMusic) {
        if (isFB) {
            if (isMusic) {
                // 全频带音乐模式
                this.sampleRate = 48000;
                this.minBitrate = 32000;
            } else {
                // 全频带general模式
                this.sampleRate = 48000;
                this.minBitrate = 32000;
            }
        } else {
            // Non-full-band uses 20000 with a 12000 floor, e.g. level 50 gives 2000, raised to
            // 12000, and level 10 gives 20000.
            this.sampleRate = 20000;
            this.minBitrate = 12000;
        }

        switch (level) {
            case 50:
                this.targetBitrate = Math.max((int) (ratio50 * sampleRate), minBitrate);
                break;
            case 40:
                this.targetBitrate = Math.max((int) (ratio40 * sampleRate), minBitrate);
                break;
            case 30:
                this.targetBitrate = Math.max((int) (ratio30 * sampleRate), minBitrate);
                break;
            case 20:
                this.targetBitrate = Math.max((int) (ratio20 * sampleRate), minBitrate);
                break;
            case 10:
                this.targetBitrate = Math.max((int) (ratio10 * sampleRate), minBitrate);
                break;
            default:
                this.targetBitrate = Math.max((int) (ratioDefault * sampleRate), minBitrate);
        }
    }
}
