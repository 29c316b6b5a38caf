// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.constants): VideoConstants, the pixel buffer/format and scale types of video frames.
package com.tencent.liteav.videobase.constants;

public class VideoConstants {
    public enum PixelBufferType { TEXTURE_2D, BYTE_BUFFER, BYTE_ARRAY }

    public enum PixelFormatType { RGBA, I420, NV12, NV21 }

    public enum ScaleType { CENTER_CROP, FIT_CENTER }
}
