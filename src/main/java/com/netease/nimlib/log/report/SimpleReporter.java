/*
 * Binds a RetryableReporter to one CheckedListener fixed at construction, retrying under DEFAULT
 * unless another policy is given, and ignores every response.
 */
package com.netease.nimlib.log.report;

/**
 * Reporter with a fixed channel whose responses are ignored
 */
public class SimpleReporter extends RetryableReporter {

    public final com.netease.nimlib.log.request.CheckedListener channel;

    @Override
    public final com.netease.nimlib.log.request.CheckedListener getChannel() {
        return channel;
    }

    public SimpleReporter(com.netease.nimlib.log.request.CheckedListener channel) {
        // DEFAULT is copied by the superclass, so this reporter's countdown leaves the shared
        // preset untouched.
        this(channel, RetryPolicy.DEFAULT);
    }

    public SimpleReporter(com.netease.nimlib.log.request.CheckedListener channel, RetryPolicy policy) {
        super(policy);
        this.channel = channel;
    }

    @Override
    public void handleReport(com.netease.nimlib.biz.response.Response reportPacket) {
        // No action
    }
}
