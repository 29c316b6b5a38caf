/*
 * Translates settings and video frames between the V2TXLive definitions and the TRTCCloud
 * definitions, mostly in the V2TXLive-to-TRTC direction. Enum values become TRTC integer constants
 * for pixel format, buffer type, fill mode and rotation. Mixing layouts become a TRTC transcoding
 * config, and video frames are converted both ways. Every method is static and the class keeps no
 * fields, so calls share no state and need no order. Most converters return null or a TRTC
 * fallback constant for null input, while copyToTrtcFrame fills a frame the caller already owns.
 */
package com.tencent.live2.convert;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

public class LiveTypeConverter {
    /**
     * Builds a new TRTC config field by field and returns null for a null config; outputStreamId
     * is written to streamId.
     */
    public static TRTCCloudDef.TRTCTranscodingConfig toTrtcTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config) {
        if (config == null) {
            return null;
        }
        TRTCCloudDef.TRTCTranscodingConfig trtcConfig = new TRTCCloudDef.TRTCTranscodingConfig();
        trtcConfig.videoWidth = config.videoWidth;
        trtcConfig.videoHeight = config.videoHeight;
        trtcConfig.videoBitrate = config.videoBitrate;
        trtcConfig.videoFramerate = config.videoFramerate;
        trtcConfig.videoGOP = config.videoGOP;
        trtcConfig.backgroundColor = config.backgroundColor;
        trtcConfig.backgroundImage = config.backgroundImage;
        trtcConfig.audioSampleRate = config.audioSampleRate;
        trtcConfig.audioBitrate = config.audioBitrate;
        trtcConfig.audioChannels = config.audioChannels;
        trtcConfig.streamId = config.outputStreamId;
        // A null mixStreams leaves mixUsers as the new TRTC config sets it; otherwise a fresh list
        // is built, which stays empty when mixStreams is empty.
        if (config.mixStreams != null) {
            trtcConfig.mixUsers = new ArrayList<>();
            for (V2TXLiveDef.V2TXLiveMixStream mixStream : config.mixStreams) {
                // Null entries are skipped rather than added, so three streams with one null give
                // two mix users and later entries move up one position.
                if (mixStream != null) {
                    TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
                    mixUser.userId = mixStream.userId;
                    // The stream's streamId is written into the mix user's roomId field.
                    mixUser.roomId = mixStream.streamId;
                    mixUser.x = mixStream.x;
                    mixUser.y = mixStream.y;
                    mixUser.width = mixStream.width;
                    mixUser.height = mixStream.height;
                    mixUser.zOrder = mixStream.zOrder;

                    // TRTC mix input types: 1 = audio and video, 2 = pure video, 3 = pure audio
                    V2TXLiveDef.V2TXLiveMixInputType inputType = mixStream.inputType;
                    // A null inputType leaves mixUser.inputType at the value TRTCMixUser starts
                    // with, while AudioVideo and any enum value not listed become 1.
                    if (inputType != null) {
                        switch (inputType) {
                            case V2TXLiveMixInputTypePureAudio:
                                mixUser.inputType = 3;
                                break;
                            case V2TXLiveMixInputTypePureVideo:
                                mixUser.inputType = 2;
                                break;
                            case V2TXLiveMixInputTypeAudioVideo:
                            default:
                                mixUser.inputType = 1;
                                break;
                        }
                    }
                    trtcConfig.mixUsers.add(mixUser);
                }
            }
        }
        return trtcConfig;
    }

    /**
     * Only I420 and Texture2D have a TRTC match; null and every other enum value give the TRTC
     * unknown pixel format.
     */
    public static int pixelFormatToInt(V2TXLiveDef.V2TXLivePixelFormat pixelFormat) {
        if (pixelFormat == null) {
            return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown;
        }
        int trtcPixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown;
        switch (pixelFormat) {
            case V2TXLivePixelFormatI420:
                trtcPixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
                break;
            case V2TXLivePixelFormatTexture2D:
                trtcPixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
                break;
        }
        return trtcPixelFormat;
    }

    /**
     * Null and any enum value other than the three listed return the TRTC unknown buffer type.
     */
    public static int bufferTypeToInt(V2TXLiveDef.V2TXLiveBufferType bufferType) {
        if (bufferType == null) {
            return TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN;
        }
        int trtcBufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN;
        switch (bufferType) {
            case V2TXLiveBufferTypeByteArray:
                trtcBufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
                break;
            case V2TXLiveBufferTypeByteBuffer:
                trtcBufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER;
                break;
            case V2TXLiveBufferTypeTexture:
                trtcBufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
                break;
        }
        return trtcBufferType;
    }

    /**
     * Builds a new V2TXLive frame from a TRTC frame, the reverse of toTrtcVideoFrame; a null frame
     * gives null.
     */
    public static V2TXLiveDef.V2TXLiveVideoFrame toV2TXLiveVideoFrame(TRTCCloudDef.TRTCVideoFrame frame) {
        if (frame == null) {
            return null;
        }
        V2TXLiveDef.V2TXLiveVideoFrame videoFrame = new V2TXLiveDef.V2TXLiveVideoFrame();
        // An integer format equal to none of the three constants matches no case, so this method
        // assigns no pixelFormat and the field keeps the value the new frame starts with.
        switch (frame.pixelFormat) {
            case TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420:
                videoFrame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatI420;
                break;
            case TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D:
                videoFrame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D;
                break;
            case TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown:
                videoFrame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatUnknown;
                break;
        }

        // As with the pixel format, a buffer type code outside the four listed constants leaves
        // bufferType as the new frame starts with.
        switch (frame.bufferType) {
            case TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY:
                videoFrame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeByteArray;
                break;
            case TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER:
                videoFrame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeByteBuffer;
                break;
            case TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE:
                videoFrame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture;
                break;
            case TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN:
                videoFrame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeUnknown;
                break;
        }
        videoFrame.width = frame.width;
        videoFrame.height = frame.height;
        videoFrame.rotation = frame.rotation;
        // data and buffer are assigned directly rather than duplicated, so both frames refer to
        // the same values.
        videoFrame.data = frame.data;
        videoFrame.buffer = frame.buffer;
        // A texture holder is created only when the source has one; it is a new object carrying
        // the same context and id values.
        if (frame.texture != null) {
            videoFrame.texture = new V2TXLiveDef.V2TXLiveTexture();
            videoFrame.texture.eglContext10 = frame.texture.eglContext10;
            videoFrame.texture.eglContext14 = frame.texture.eglContext14;
            videoFrame.texture.textureId = frame.texture.textureId;
        }
        return videoFrame;
    }

    /**
     * Creates a new TRTC frame and returns null for a null argument; it allocates its own texture
     * holder whenever the source has a texture, unlike copyToTrtcFrame.
     */
    public static TRTCCloudDef.TRTCVideoFrame toTrtcVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
        if (videoFrame == null) {
            return null;
        }
        TRTCCloudDef.TRTCVideoFrame trtcVideoFrame = new TRTCCloudDef.TRTCVideoFrame();
        // A non-null frame whose pixelFormat or bufferType is null throws NullPointerException
        // here, because a Java switch on a null enum throws before any case or default is tried.
        switch (videoFrame.pixelFormat) {
            case V2TXLivePixelFormatI420:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
                break;
            case V2TXLivePixelFormatTexture2D:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
                break;
            case V2TXLivePixelFormatUnknown:
            default:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown;
                break;
        }

        switch (videoFrame.bufferType) {
            case V2TXLiveBufferTypeByteBuffer:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER;
                break;
            case V2TXLiveBufferTypeTexture:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
                break;
            case V2TXLiveBufferTypeByteArray:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
                break;
            case V2TXLiveBufferTypeUnknown:
            default:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN;
                break;
        }
        if (videoFrame.texture != null) {
            trtcVideoFrame.texture = new TRTCCloudDef.TRTCTexture();
            trtcVideoFrame.texture.eglContext10 = videoFrame.texture.eglContext10;
            trtcVideoFrame.texture.eglContext14 = videoFrame.texture.eglContext14;
            trtcVideoFrame.texture.textureId = videoFrame.texture.textureId;
        }

        trtcVideoFrame.data = videoFrame.data;
        trtcVideoFrame.buffer = videoFrame.buffer;
        trtcVideoFrame.width = videoFrame.width;
        trtcVideoFrame.height = videoFrame.height;
        trtcVideoFrame.rotation = videoFrame.rotation;
        return trtcVideoFrame;
    }

    /**
     * Overwrites the fields of a caller-owned TRTC frame in place and returns nothing. Both
     * arguments must be non-null and the source's pixelFormat and bufferType must be set, since
     * nothing here checks for null.
     */
    public static void copyToTrtcFrame(V2TXLiveDef.V2TXLiveVideoFrame videoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
        switch (videoFrame.pixelFormat) {
            case V2TXLivePixelFormatI420:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
                break;
            case V2TXLivePixelFormatTexture2D:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
                break;
            case V2TXLivePixelFormatUnknown:
            default:
                trtcVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown;
                break;
        }

        switch (videoFrame.bufferType) {
            case V2TXLiveBufferTypeByteBuffer:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER;
                break;
            case V2TXLiveBufferTypeTexture:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
                break;
            case V2TXLiveBufferTypeByteArray:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
                break;
            case V2TXLiveBufferTypeUnknown:
            default:
                trtcVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN;
                break;
        }
        // Texture values are copied only when the target already has a TRTCTexture; this method
        // never allocates one, so a source texture is dropped when the target has none.
        if (videoFrame.texture != null && trtcVideoFrame.texture != null) {
            trtcVideoFrame.texture.eglContext10 = videoFrame.texture.eglContext10;
            trtcVideoFrame.texture.eglContext14 = videoFrame.texture.eglContext14;
            trtcVideoFrame.texture.textureId = videoFrame.texture.textureId;
        }

        // As in toTrtcVideoFrame, these are plain assignments, so the target ends up referring to
        // the same data and buffer as the source.
        trtcVideoFrame.data = videoFrame.data;
        trtcVideoFrame.buffer = videoFrame.buffer;
        trtcVideoFrame.width = videoFrame.width;
        trtcVideoFrame.height = videoFrame.height;
        trtcVideoFrame.rotation = videoFrame.rotation;
    }

    /**
     * Returns FIT only for V2TXLiveFillModeFit; null, Fill and any other value give FILL.
     */
    public static int fillModeToInt(V2TXLiveDef.V2TXLiveFillMode liveFillMode) {
        if (liveFillMode == null) {
            return TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        }

        int renderMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        switch (liveFillMode) {
            case V2TXLiveFillModeFit:
                renderMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                break;
            case V2TXLiveFillModeFill:
            default:
                renderMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                break;
        }
        return renderMode;
    }

    /**
     * Null and any enum value not listed give ROTATION_0; the listed values map by matching angle,
     * so V2TXLiveRotation270 gives TRTC_VIDEO_ROTATION_270.
     */
    public static int rotationToInt(V2TXLiveDef.V2TXLiveRotation rotation) {
        if (rotation == null) {
            return TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        }
        int trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        switch (rotation) {
            case V2TXLiveRotation0:
                trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                break;
            case V2TXLiveRotation180:
                trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
                break;
            case V2TXLiveRotation270:
                trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
                break;
            case V2TXLiveRotation90:
                trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
                break;
        }
        return trtcRotation;
    }
}
