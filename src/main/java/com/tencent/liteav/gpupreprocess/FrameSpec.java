package com.tencent.liteav.gpupreprocess;

import com.tencent.liteav.videobase.utils.Rotation;

/**
 * 视频帧数据配置类
 */
public class FrameSpec {
    public final int width;
    public final int height;
    public final Rotation rotation;
    public final boolean mirrorHorizontal;

    /**
     * 构造函数
     * @param width 图片宽度
     * @param height 图片高度
     */
    public FrameSpec(int width, int height) {
        // Defaults to no rotation and no mirroring. A matching input size then passes through
        // without resampling.
        this(width, height, Rotation.NORMAL, false);
    }

    /**
     * 构造函数
     * @param width 图片宽度
     * @param height 图片高度
     * @param rotation 图片方向
     * @param isFlipHorizontal 图片是否镜像
     */
    public FrameSpec(int width, int height, Rotation rotation, boolean isFlipHorizontal) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mirrorHorizontal = isFlipHorizontal;
    }

    /**
     * 判断对象是否相等
     * @param o 待判断对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrameSpec)) {
            return false;
        }
        FrameSpec other = (FrameSpec) o;
        // All four fields take part, so specs that differ only in rotation or mirroring map to
        // separate sessions.
        return other.width == this.width && other.height == this.height && other.rotation == this.rotation && other.mirrorHorizontal == this.mirrorHorizontal;
    }

    /**
     * 获取对象的哈希值
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        // For width 1, height 1, mirrored, with rotation ordinal r, the result is
        // ((32713+1)<<4)+2r+1 = 523425+2r. Overflow for large sizes only wraps the hash.
        return (((this.width * 32713 + this.height) << 4) + (this.rotation.ordinal() << 1) + (this.mirrorHorizontal ? 1 : 0));
    }
}
