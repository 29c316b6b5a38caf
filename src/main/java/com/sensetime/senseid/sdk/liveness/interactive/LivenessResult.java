/*
 * Immutable result of one liveness run. It holds a result code, signed protobuf data, verified
 * frames, cropped face images with their rectangles, and an error detail string that has meaning
 * only on failure. The list getters return the stored references, and the constructor stores the
 * lists it is given, so neither side makes a copy.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.graphics.Rect;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

/**
 * 活体检测结果类
 */
@Keep
public final class LivenessResult {
    private final ResultCode mResultCode;
    /**
     * 仅错误时有效
     */
    private final String mDetailErrorMessage;

    private final SignedObject mProtobufData;
    /**
     * Lists may be null: the online library passes null frames when it has no detect result.
     */
    private final List<VerifiedFrame> mFrameList;
    private final List<SignedObject> mCroppedImages;
    private final List<Rect> mCroppedRects;

    public LivenessResult(ResultCode resultCode, SignedObject protobufData, List<VerifiedFrame> frameList,
                   List<SignedObject> croppedImages, List<Rect> croppedRects) {
        // This form records an empty error detail, not null; every Java notify path in the online
        // library uses it.
        this(resultCode, protobufData, frameList, croppedImages, croppedRects, "");
    }

    public LivenessResult(ResultCode resultCode, SignedObject protobufData, List<VerifiedFrame> frameList,
                   List<SignedObject> croppedImages, List<Rect> croppedRects, String detailErrorMessage) {
        mResultCode = resultCode;
        mDetailErrorMessage = detailErrorMessage;
        this.mProtobufData = protobufData;
        this.mFrameList = frameList;
        this.mCroppedImages = croppedImages;
        this.mCroppedRects = croppedRects;
    }

    /**
     * 获取结果
     *
     * @return 成功与否的结果
     */
    public final native ResultCode getResultCode();

    /**
     * 获取带签名protobuf串
     *
     * @return 带签名protobuf串
     */
    public final native SignedObject getProtobufData();

    /**
     * 获取动作检测结果中的经过认证后的图片
     *
     * @return 图片结果列表
     */
    public final List<VerifiedFrame> getFrameList() {
        return mFrameList;
    }

    /**
     * 获取已检测出人脸的区域图片
     *
     * @return 图片结果列表
     */
    public final List<SignedObject> getCroppedImages() {
        return mCroppedImages;
    }

    /**
     * 获取已检测出人脸的区域
     *
     * @return 区域列表
     */
    public final List<Rect> getCroppedRect() {
        return mCroppedRects;
    }

    /**
     * 仅错误时有效
     *
     * @return 详细的错误信息描述
     */
    public final native String getDetailErrorMessage();
}
