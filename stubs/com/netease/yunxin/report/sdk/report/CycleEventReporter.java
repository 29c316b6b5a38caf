// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): CycleEventReporter.
package com.netease.yunxin.report.sdk.report;

/** Keeps events until the next flush (the reporting cycle). */
public class CycleEventReporter extends EventReporter {

    @Override
    protected boolean sendsImmediately() {
        return false;
    }
}
