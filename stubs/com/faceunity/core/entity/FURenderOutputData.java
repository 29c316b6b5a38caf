// Stand-in for the FaceUnity beauty SDK (com.faceunity): the render kit's result for one frame.
package com.faceunity.core.entity;

public class FURenderOutputData {
    public FUImageBuffer image;
    public FUTexture texture;

    public static class FUImageBuffer {
        public final int width;
        public final int height;
        public byte[] buffer;

        public FUImageBuffer(int width, int height, byte[] buffer) {
            this.width = width;
            this.height = height;
            this.buffer = buffer;
        }
    }

    public static class FUTexture {
        public final int texId;
        public final int width;
        public final int height;

        public FUTexture(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }
    }
}
