package com.netease.nimlib.log.report;

import com.netease.nimlib.log.ApkInstaller;

/**
 * Supports sending and retrying
 */
public abstract class RetryableReporter {

    //-----------------------------------------------------------------

    /**
     * Retry policy, null means no retry
     */
    private final RetryPolicy policy;

    /**
     * Whether the last allowed retry has been used
     */
    private boolean retryExhausted;

    //-----------------------------------------------------------------

    public RetryableReporter(RetryPolicy policy) {
        this.retryExhausted = false;
        // The policy is copied, so decrementing here never changes the instance passed in; null
        // means no retry.
        this.policy = policy == null ? null : new RetryPolicy(policy);
    }

    //-----------------------------------------------------------------

    /**
     * Send channel
     */
    public abstract com.netease.nimlib.log.request.CheckedListener getChannel();

    /**
     * Handle a response
     */
    public abstract void handleReport(com.netease.nimlib.biz.response.Response reportPacket);

    /**
     * Send message using default implementation
     */
    public boolean send() {
        enqueue(getChannel());
        return true;
    }

    /**
     * Check if there is a retry policy and remaining count
     */
    public boolean hasRetries() {
        return policy != null && policy.getRetryCount() > 0;
    }

    /**
     * Check if there is an actual send channel
     */
    public boolean hasChannel() {
        return getChannel() != null;
    }

    /**
     * Get retry interval
     */
    public int getRetryIntervalSeconds() {
        return policy == null ? 0 : policy.getIntervalSeconds();
    }

    /**
     * Retry now, retry count minus 1; reports 408 once retries are exhausted
     */
    public boolean retryNow() {
        if (policy == null) {
            return false;
        }
        int remains = policy.decrementRetryCount();
        // Reports 408 and stops when this decrement reaches -1 or retryAfterFailure already used
        // the last retry; with DEFAULT (0 retries) the first call reports 408.
        if (remains == -1 || retryExhausted) {
            reportError((short) 408);
            return false;
        } else if (remains >= -1) {
            return send();
        }
        return false;
    }

    /**
     * Retry after failure, retry count minus 1, but no more than -1
     */
    public boolean retryAfterFailure() {
        // The count drops on every call even when false is returned; from 0, one more send is
        // allowed, which brings the count to -1.
        if (policy == null || policy.decrementRetryCount() < -1) {
            return false;
        }
        // Once the count is -1, the next retryNow reports 408 instead of sending.
        retryExhausted = policy.getRetryCount() == -1;
        return send();
    }

    /**
     * Report request error
     */
    public void reportError(short errorCode) {
        com.netease.nimlib.biz.response.Response.ErrorResponse report =
                com.netease.nimlib.biz.response.Response.ErrorResponse.create(getChannel().getHeader(), errorCode);
        ApkInstaller.getInstance().dispatch(report);
    }

    /**
     * Prepare the channel's header and hand this reporter to ApkInstaller
     */
    public final void enqueue(com.netease.nimlib.log.request.CheckedListener channel) {
        // The header is prepared before submitting, so ApkInstaller receives a reporter whose
        // header is ready to send.
        channel.getHeader().prepareForSend();
        ApkInstaller.getInstance().submit(this);
    }

}
