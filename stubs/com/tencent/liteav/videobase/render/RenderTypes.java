// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.render): RenderTypes, the scale, pixel format and buffer types of rendering.
package com.tencent.liteav.videobase.render;

public class RenderTypes {
    public enum ScaleType { CENTER_CROP, FIT_CENTER }

    public enum FormatType { I420, RGBA, NV21 }

    public enum BufferType { BYTE_ARRAY, BYTE_BUFFER, TEXTURE }
}
