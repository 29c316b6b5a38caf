package com.netease.nrtc.utility.a;

import com.netease.yunxin.base.utils.Checker;

/**
 * 音频码率范围. 单位：bps
 */
public class BitrateRange {/**
 * 最小码率
 */
    public int min;
    /**
     * 最大码率 *
     */
    public int max;
    /**
     * 初始码率
     */
    public int init;

    /**
     * 设置最大，最小，和初始码率
     *
     * @param min  最小码率
     * @param init 初始码率
     * @param max  最大码率
     */
    public BitrateRange(int min, int init, int max) {
        // Rejects ranges where min exceeds max or init falls outside [min, max].
        Checker.checkArgument(min <= max && init >= min && init <= max);
        this.min = min;
        this.max = max;
        this.init = init;
    }

    @Override
    public String toString() {
        return "[min:" + min + ", init:" + init + ", max:" + max + "]";
    }
}
