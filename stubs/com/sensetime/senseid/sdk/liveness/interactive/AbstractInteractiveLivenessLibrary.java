// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): AbstractInteractiveLivenessLibrary.
// The stand-in has no detector and no licence: init checks the model files, then always refuses the licence.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractInteractiveLivenessLibrary {
    /** True when no face quality model is given, so quality scoring is off. */
    protected boolean mNoneQualityModel;

    private final List<Rect> croppedRects = new ArrayList<>();

    public abstract int createWrapperHandle(String... models);

    public abstract void setDetectTimeout(int detectTimeout);

    public abstract void release();

    public abstract void startLocalAntiHack(DetectResult detectResult);

    public abstract boolean setFaceDistanceRate(float minFacePercentRatio, float maxFacePercentRatio);

    public abstract boolean stopDetection();

    public abstract void onStatusUpdate(int detectStage, FaceOcclusion faceOcclusion, int actionStage, int actionResult);

    public abstract void notifyAligned();

    public abstract void notifyMotionSet(int motionStage, int motionResult);

    public abstract void notifyError(ResultCode resultCode);

    public abstract void processDetectResult(ResultCode resultCode, DetectResult detectResult, long duration,
                                             List<SignedObject> croppedData);

    public void initQualityConfig() {
    }

    /**
     * A missing model file (other than an optional one given no path) gives that model's code;
     * with all models present the licence is refused, as the stand-in accepts none.
     */
    protected InitResult init(Context context, String license, ModelType... models) {
        for (ModelType model : models) {
            if (model == null) {
                continue;
            }
            if (TextUtils.isEmpty(model.getPath())) {
                if (model.isOptional()) {
                    continue;
                }
                return new InitResult(model.getMissingCode(), null);
            }
            if (!new File(model.getPath()).exists()) {
                return new InitResult(model.getMissingCode(), model.getPath());
            }
        }
        // The licence text and context are never read, so every init that passes the model file
        // checks gets STID_E_LICENSE_INVALID here, whereas the real library checks the licence and
        // can succeed.
        return new InitResult(ResultCode.STID_E_LICENSE_INVALID, "license not accepted");
    }

    public String getVersionName() {
        return "3.17.0";
    }

    /** The face rectangles of the cropped images of the last detection; none in the stand-in. */
    public List<Rect> getCroppedRects() {
        return croppedRects;
    }
}
