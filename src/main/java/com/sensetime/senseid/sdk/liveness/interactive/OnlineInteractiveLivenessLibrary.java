/*
 * Runs the online interactive liveness check. init loads the license and models and reports
 * readiness. processDetectResult receives the local detection outcome and either reports a failure
 * directly or uploads the signed detection data to the cloud. onAntihack turns a local antihack
 * score into the final success or failure. mListenerWrap is set in init and checked by the Java
 * notify methods. Only an OnAdvancedLivenessListener receives success or failure results from
 * them. mHttpUtils is replaced on each upload and can be reached from outside through static
 * forwarders.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;
import java.util.UUID;

/**
 * 联网动作活体库操作类
 */
public final class OnlineInteractiveLivenessLibrary extends AbstractInteractiveLivenessLibrary {
    /**
     * Holds the application context rather than the caller's context; it is null when init
     * received null.
     */
    private Context mApplicationContext = null;
    private InteractiveLivenessHttpUtils mHttpUtils = null;
    private LivenessListenerWrap mListenerWrap;

    /**
     * Static forwarders give code outside this class access to private members: failure
     * notification, the cloud result check, untrusted-result handling, the current HTTP helper and
     * the certificate fingerprint.
     */
    public static void access$000(OnlineInteractiveLivenessLibrary library, ResultCode resultCode,
                                  SignedObject protobuf, List<VerifiedFrame> frames,
                                  List<SignedObject> croppedImages, String requestId, int cloudCode, int result) {
        library.notifyFailure(resultCode, protobuf, frames, croppedImages, requestId, cloudCode, result);
    }

    public static int access$100(OnlineInteractiveLivenessLibrary library, HttpResult httpResult, String bizNo) {
        return library.checkCloudResult(httpResult, bizNo);
    }

    public static void access$200(OnlineInteractiveLivenessLibrary library, int untrustedType, HttpResult httpResult,
                                  DetectResult detectResult, List<SignedObject> croppedData) {
        library.dealUntrustedResult(untrustedType, httpResult, detectResult, croppedData);
    }

    /**
     * Returns the helper stored by the most recent processDetectResult, or null before any upload.
     */
    public static InteractiveLivenessHttpUtils access$300(OnlineInteractiveLivenessLibrary library) {
        return library.mHttpUtils;
    }

    public static String access$400(OnlineInteractiveLivenessLibrary library) {
        return library.getCertificateSha1Fingerprint();
    }

    @Override
    public final native int createWrapperHandle(String... models);

    public final native void setMotions(int[] motions, int motionTypesNum);

    @Override
    public final native void setDetectTimeout(int detectTimeout);

    @Override
    public final native void release();

    @Override
    public final native void startLocalAntiHack(DetectResult detectResult);

    @Override
    public final native boolean setFaceDistanceRate(float minFacePercentRatio, float maxFacePercentRatio);

    /**
     * Returns false after notifyError when the license path is empty, when the license file reads
     * as empty, or when the parent init returns a code other than OK. Only on success does it call
     * onInitialized.
     */
    public final boolean init(Context context, String licneseFile, String detectModel, String alignModel,
                              String keyPointsModel, String actionModel, LivenessListenerWrap listenerWrap) {
        mListenerWrap = listenerWrap;
        mApplicationContext = context == null ? null : context.getApplicationContext();
        //FaceQualityModelPath为空时，不使用质量分检测功能
        mNoneQualityModel = TextUtils.isEmpty(keyPointsModel);
        // 校验License文件
        if (TextUtils.isEmpty(licneseFile)) {
            notifyError(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
            return false;
        }

        final String licenseStr = LicenseFileReader.getStringFromFile(licneseFile);
        if (TextUtils.isEmpty(licenseStr)) {
            notifyError(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
            return false;
        }
        // Each model pairs its path with its own not-found result code; only the quality model
        // passes the extra true argument.
        final ModelType detectModelType = new ModelType(detectModel, ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND);
        final ModelType alignModelType = new ModelType(alignModel, ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND);
        final ModelType qualityModelType = new ModelType(keyPointsModel, ResultCode.STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND, true);
        final ModelType actionModelType = new ModelType(actionModel, ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND);
        final InitResult result = init(context, licenseStr, detectModelType,
                alignModelType, qualityModelType, actionModelType);
        // mCode is compared with OK and cast to ResultCode. mContent becomes the detail text
        // through String.valueOf, so null content gives the text "null".
        if (result.mCode != ResultCode.OK) {
            notifyError((ResultCode) result.mCode, String.valueOf(result.mContent));
            return false;
        }

        if (mListenerWrap != null) {
            mListenerWrap.onInitialized();
        }
        return true;
    }

    @Override
    public final void initQualityConfig() {
        super.initQualityConfig();
    }

    public final native void releaseReferences();

    /**
     * 中断检测
     */
    @Override
    public final native boolean stopDetection();

    @Override
    public final native void onStatusUpdate(int detectStage, FaceOcclusion faceOcclusion,
                                            int actionStage, int actionResult);

    @Override
    public final native void notifyAligned();

    public final native void notifyStatusUpdate(int detectStage, FaceOcclusion faceOcclusion,
                                                int actionStage, int actionResult);

    @Override
    public final native void notifyMotionSet(int motionStage, int motionResult);

    public final native void notifyNetworkBegin();

    /**
     * 通知错误信息
     *
     * @param resultCode 错误码
     */
    @Override
    public final native void notifyError(ResultCode resultCode);

    /**
     * 通知错误信息
     *
     * @param resultCode 错误码
     * @param info       错误信息补充
     */
    private native void notifyError(ResultCode resultCode, String info);

    /**
     * 内部处理检测完成的加密数据
     *
     * @param detectResult 检测结果
     * @param duration     检测耗时
     * @param croppedData  抠图数据
     */
    @Override
    public final void processDetectResult(ResultCode resultCode, final DetectResult detectResult, long duration,
                                          List<SignedObject> croppedData) {
        // Maps the local outcome to the cloud result field: OK gives 1, STID_E_TIMEOUT gives 2,
        // and STID_E_NOFACE_DETECTED or any other code gives 3. A non-OK code returns before the
        // upload, so only 1 is ever sent.
        int cloudResult;
        switch (resultCode) {
            case OK:
                cloudResult = 1;
                break;
            case STID_E_TIMEOUT:
                cloudResult = 2;
                break;
            case STID_E_NOFACE_DETECTED:
            default:
                cloudResult = 3;
                break;
        }
        if (ResultCode.OK != resultCode) {
            // Failures skip the network and pass no request ID, with -1 for both the status and
            // the cloud code. detectResult is dereferenced, so it must be non-null here.
            notifyFailure(resultCode, detectResult.protobuf, detectResult.frameList, croppedData, null, -1, -1);
            return;
        }
        notifyNetworkBegin();
        // 生成唯一业务号
        final String outBizNo = UUID.randomUUID().toString().replace("-", "");
        // A new helper is made for each upload and stored in the field, so the forwarder returns
        // the helper used by the latest request.
        mHttpUtils = new InteractiveLivenessHttpUtils();
        if (mHttpUtils == null) {
            return;
        }
        // The body carries the protobuf, the measured duration, result 1, the version name and the
        // new business number.
        final String postJson = mHttpUtils.generateContentJson(detectResult.protobuf, duration, cloudResult,
                getVersionName(), outBizNo).toString();
        // The completion handling is native; it receives the HttpResult of the request below.
        final HttpListener httpListener = new HttpListener() {
            @Override
            public final native void onFinished(HttpResult httpResult);
        };
        // The SDK name and version go into the info headers as fixed strings, while the body's
        // sdk_ver comes from getVersionName().
        mHttpUtils.checkLivenessIdSync(httpListener, postJson,
                getCertificateSha1Fingerprint(), "senseid_interactive_liveness", "3.17.0");
    }

    private native int checkCloudResult(HttpResult httpResult, String bizNo);

    /**
     * Type 0 throws IllegalArgumentException. With a non-null httpResult, types 1 and 2 report
     * STID_E_UNTRUSTED_RESULT with the HTTP status and the cloud internal code. Type 3 falls
     * through to STID_E_SERVER_ACCESS with an empty request ID and -1 codes. Any other type
     * returns without notifying. With a null httpResult, every nonzero type reports
     * STID_E_SERVER_ACCESS with -1 codes and an empty request ID.
     */
    private void dealUntrustedResult(int untrustedType, HttpResult httpResult,
                                     DetectResult detectResult, List<SignedObject> croppedData) {
        if (untrustedType == 0) {
            throw new IllegalArgumentException("Confidence invalid.");
        }
        SignedObject protobuf = null;
        List<VerifiedFrame> frameList = null;
        // A null detect result still leads to a notification, with a null protobuf and a null
        // frame list.
        if (detectResult != null) {
            protobuf = detectResult.protobuf;
            frameList = detectResult.frameList;
        }

        ResultCode resultCode;
        int responseCode = -1;
        int cloudResultCode = -1;
        String requestId = "";
        if (httpResult != null) {
            HttpResultWrapper resultWrapper = new HttpResultWrapper(httpResult);
            // The request ID comes from the x-request-id response header; type 3 clears it again
            // below.
            requestId = httpResult.getHeaderField("x-request-id");
            switch (untrustedType) {
                case 1:
                case 2:
                    resultCode = ResultCode.STID_E_UNTRUSTED_RESULT;
                    responseCode = httpResult.getHttpStatusCode();
                    cloudResultCode = resultWrapper.getCloudInternalCode();
                    notifyFailure(resultCode, protobuf, frameList, croppedData, requestId, responseCode,
                            cloudResultCode);
                    return;
                case 3:
                    requestId = "";
                    break;
                default:
                    return;
            }
        }
        // 服务器访问异常
        resultCode = ResultCode.STID_E_SERVER_ACCESS;
        notifyFailure(resultCode, protobuf, frameList, croppedData, requestId, responseCode, cloudResultCode);
    }

    private native String byte2HexFormatted(byte[] bytes);

    native private String getCertificateSha1Fingerprint();

    /**
     * Wraps an HttpResult so that dealUntrustedResult can read the cloud internal code through a
     * native getter.
     */
    public final class HttpResultWrapper {
        private final HttpResult mHttpResult;

        public HttpResultWrapper(HttpResult mHttpResult) {
            this.mHttpResult = mHttpResult;
        }

        public final native ResultCode getResultCode();

        public final native int getCloudInternalCode();
    }

    private native ApiResult<?> na6453be5c97c0ea7711fbe6(String antiBizNo, String certificateFingerprint);

    /**
     * Builds a LivenessResult with OK and the current cropped rectangles. The parameter names
     * shift when passed on: cloudCode fills CloudInfo's HTTP status slot, result fills its cloud
     * code slot, and outBizNo fills its request ID slot. Nothing is sent when the wrapper is null
     * or the listener is not an OnAdvancedLivenessListener.
     */
    private void notifySuccess(SignedObject protobuf, List<VerifiedFrame> frames,
                               List<SignedObject> croppedImages, String outBizNo, int cloudCode,
                               @CloudInternalCode int result, double livenessScore) {
        if (mListenerWrap == null) {
            return;
        }
        final LivenessListener listener = mListenerWrap.getListener();
        if (listener instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onSuccess(new LivenessResult(ResultCode.OK, protobuf, frames,
                            croppedImages, getCroppedRects()),
                    new CloudInfo(outBizNo, cloudCode, result, livenessScore));
        }
    }

    /**
     * Same as the shorter overload but also carries a liveness score; onAntihack uses it for the
     * STID_E_HACK verdict.
     */
    private void notifyFailure(ResultCode resultCode, SignedObject protobuf, List<VerifiedFrame> frames,
                               List<SignedObject> croppedImages, String requestId, int cloudCode,
                               @CloudInternalCode int result, double livenessScore) {
        if (mListenerWrap == null) {
            return;
        }

        final LivenessListener listener = mListenerWrap.getListener();
        if (listener instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onFailure(new LivenessResult(resultCode, protobuf, frames, croppedImages,
                            getCroppedRects()),
                    new CloudInfo(requestId, cloudCode, result, livenessScore));
        }
    }

    /**
     * Used when there is no score, so CloudInfo stores -1.0; the slot order matches notifySuccess.
     */
    private void notifyFailure(ResultCode resultCode, SignedObject protobuf, List<VerifiedFrame> frames,
                               List<SignedObject> croppedImages, String requestId, int cloudCode,
                               @CloudInternalCode int result) {
        if (mListenerWrap == null) {
            return;
        }

        final LivenessListener listener = mListenerWrap.getListener();
        if (listener instanceof OnAdvancedLivenessListener) {
            mListenerWrap.onFailure(new LivenessResult(resultCode, protobuf, frames, croppedImages,
                            getCroppedRects()),
                    new CloudInfo(requestId, cloudCode, result));
        }
    }

    // 本地Antihack分数为0时判定成功，否则判定为攻击
    public final void onAntihack(int responseCode, int cloudCode, String requestId,
                                 double antihackLocal, double livenessScore, DetectResult detectResult,
                                 List<SignedObject> croppedData) {
        // Double.compare treats -0.0 as less than 0, so only a score of exactly positive zero
        // succeeds. For example, 0.0 reports success, while 0.001 or -0.0 reports STID_E_HACK.
        // responseCode and cloudCode fill the status and cloud code slots of CloudInfo.
        // detectResult must be non-null.
        if (Double.compare(antihackLocal, 0) == 0) {
            notifySuccess(detectResult.protobuf, detectResult.frameList, croppedData, requestId,
                    responseCode, cloudCode, livenessScore);
        } else {
            notifyFailure(ResultCode.STID_E_HACK, detectResult.protobuf, detectResult.frameList,
                    croppedData, requestId, responseCode, cloudCode, livenessScore);
        }
    }
}
