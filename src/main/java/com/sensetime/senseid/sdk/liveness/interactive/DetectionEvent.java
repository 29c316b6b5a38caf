package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * 动作活体的事件通知
 */
@Keep
public final class DetectionEvent extends ResultStatus {
    /**
     * Event and phase are the only mutable fields; the setters change them after construction.
     */
    private int mEvent;
    private int mPhase;

    /**
     * Result code, message and data are stored in fields inherited from ResultStatus, not declared
     * here.
     */
    public DetectionEvent(int event, int phase, ResultCode resultCode, String message, Object data) {
        mEvent = event;
        mPhase = phase;
        mResultCode = resultCode;
        mMessage = message;
        mData = data;
    }

    /**
     * 构建事件实例对象
     *
     * @param event      活体动作
     * @param phase      阶段
     * @param resultCode 结果码
     * @param message    信息补充
     * @param data       要传递的数据
     * @return 事件实例
     */
    public static native DetectionEvent buildDetectionEvent(int event, int phase,
                                                            ResultCode resultCode, String message, Object data);

    /**
     * 获取活体动作
     *
     * @return 活体动作
     */
    public final native int getEvent();

    /**
     * 设置活体动作状态
     *
     * @param event 活体动作
     */
    public final native void setEvent(int event);

    /**
     * Phase is kept apart from the event so one action can report several stages.
     */
    public final native int getPhase();

    public final native void setPhase(int phase);

    @Override
    public final native ResultCode getResultCode();

    @Override
    public final native String getMessage();

    @Override
    public final native Object getData();
}
