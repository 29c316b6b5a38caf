// Stand-in for the FaceUnity beauty SDK (com.faceunity): one frame given to the render kit: size, CPU bytes and/or texture, and how it is oriented.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    public int width;
    public int height;
    public FUImageBuffer imageBuffer;
    public FUTexture texture;
    public FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class FUImageBuffer {
        public FUInputBufferEnum inputBufferType;
        public byte[] buffer;
        public byte[] buffer1;
        public byte[] buffer2;
        public int stride;

        public FUImageBuffer(FUInputBufferEnum inputBufferType, byte[] buffer) {
            this(inputBufferType, buffer, null, null, 0);
        }

        public FUImageBuffer(FUInputBufferEnum inputBufferType, byte[] buffer, byte[] buffer1, byte[] buffer2, int stride) {
            this.inputBufferType = inputBufferType;
            this.buffer = buffer;
            this.buffer1 = buffer1;
            this.buffer2 = buffer2;
            this.stride = stride;
        }
    }

    public static class FUTexture {
        public FUInputTextureEnum inputTextureType;
        public int texId;

        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }
    }

    public static class FURenderConfig {
        public FUExternalInputEnum externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA;
        public int inputOrientation;
        public int deviceOrientation;
        public FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0;
        public FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;
        public FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;
        public CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
        public boolean isNeedBufferReturn;

        public void setExternalInputType(FUExternalInputEnum type) { externalInputType = type; }

        public void setInputTextureMatrix(FUTransformMatrixEnum matrix) { inputTextureMatrix = matrix; }

        public void setInputBufferMatrix(FUTransformMatrixEnum matrix) { inputBufferMatrix = matrix; }

        public void setOutputMatrix(FUTransformMatrixEnum matrix) { outputMatrix = matrix; }

        public void setCameraFacing(CameraFacingEnum facing) { cameraFacing = facing; }
    }
}
