/*
 * Describes one capture format: output width and height, a Size2 pair, the camera type name and
 * the image format derived from that name. The buffer size is computed lazily from these values.
 * Value equality lets callers compare configs across capturers.
 */
package com.netease.nrtc.video.camerax;

import android.graphics.ImageFormat;

public class CaptureConfig {

    public final int width;
    public final int height;
    public final Size2 size;
    public final String cameraType;
    public final int imageFormat;
    private int cachedBufferSize = 0;

    public CaptureConfig(String cameraType, int width, int height, Size2 size) {
        this.width = width;
        this.height = height;
        this.size = size;
        this.cameraType = cameraType;

        // Only the exact name "Camera2" selects YUV_420_888; any other name selects NV21, and a
        // null name throws.
        imageFormat = cameraType.equals("Camera2") ? ImageFormat.YUV_420_888 : ImageFormat.NV21;
    }

    public CaptureConfig(String cameraType, int width, int height, int sizeWidth, int sizeHeight) {
        this.width = width;
        this.height = height;
        this.size = new Size2(sizeWidth, sizeHeight);
        this.cameraType = cameraType;

        imageFormat = cameraType.equals("Camera2") ? ImageFormat.YUV_420_888 : ImageFormat.NV21;
    }

    public int getBufferSize() {
        // Zero marks the size as not yet computed. For 640x480, both formats use 12 bits per
        // pixel, giving 307200 * 12 / 8 = 460800 bytes.
        if (cachedBufferSize == 0) {
            cachedBufferSize = calculateBufferSize(width, height, imageFormat);
        }
        return cachedBufferSize;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CaptureConfig)) return false;
        CaptureConfig other = (CaptureConfig) obj;
        return width == other.width && height == other.height && size.equals(other.size) && cameraType.equals(other.cameraType);
    }

    @Override
    public int hashCode() {
        // cameraType is left out of the hash; this stays consistent with equals, because equal
        // configs still hash alike.
        int result = width;
        result = 65497 * result + height;
        result = 251 * result + 1;
        result = result + size.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + size + "#" + cameraType;
    }

    private static int calculateBufferSize(int width, int height, int imageFormat) {
        // Any other format throws UnsupportedOperationException, though the constructors only
        // produce these two.
        if (imageFormat == ImageFormat.NV21 || imageFormat == ImageFormat.YUV_420_888) {
            int pixelCount = width * height;
            return (pixelCount * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
        } else {
            throw new UnsupportedOperationException("only support NV21 and " +
                    "YUV_420_888,cannot calculate current format size");
        }
    }

    public static class Size2 {
        public int width;
        public int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Size2)) return false;
            Size2 other = (Size2) obj;
            return width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            return 65537 * width + 1 + height;
        }

        @Override
        public String toString() {
            // Prints each value divided by 1000, so width 15000 and height 30000 print as
            // [15.0:30.0].
            return "[" + (width / 1000F) + ":" + (height / 1000F) + "]";
        }
    }
}
