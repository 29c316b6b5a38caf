/*
 * Holds a mutable pair of remaining retry count and retry interval in seconds, with shared preset
 * instances. RetryableReporter copies the given preset through the copy constructor before
 * decrementRetryCount is ever called, so counting down leaves DEFAULT, QUICK and SLOW unchanged.
 */
package com.netease.nimlib.log.report;

/**
 * IM retry strategy
 */
public class RetryPolicy {

    //-----------------------------------------------------------

    /**
     * 0 retries, interval 30
     */
    public static final RetryPolicy DEFAULT = new RetryPolicy(0, 30);

    /**
     * 2 retries, interval 15
     */
    public static final RetryPolicy QUICK = new RetryPolicy(2, 15);

    /**
     * 0 retries, interval 10
     */
    public static final RetryPolicy SLOW = new RetryPolicy(0, 10);

    /**
     * None
     */
    public static final RetryPolicy NONE = null;

    //-----------------------------------------------------------

    /**
     * Remaining retry count
     */
    private int retryCount;

    /**
     * Retry interval
     */
    private int intervalSeconds;

    //-----------------------------------------------------------

    public RetryPolicy(int retryCount, int intervalSeconds) {
        this.retryCount = retryCount;
        this.intervalSeconds = intervalSeconds;
    }

    //-----------------------------------------------------------

    public int getRetryCount() {
        return retryCount;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    /**
     * Decrement retry count, returns remaining count
     */
    public int decrementRetryCount() {
        // Pre-decrement returns the new value and can go below zero, as 0 becomes -1; no lower
        // bound is enforced here.
        return --retryCount;
    }

    //-----------------------------------------------------------

    public RetryPolicy(RetryPolicy policy) {
        // Copies both fields so the new policy counts down on its own; a null argument throws
        // NullPointerException, which RetryableReporter avoids by checking for null first.
        this.retryCount = policy.retryCount;
        this.intervalSeconds = policy.intervalSeconds;
    }

}
