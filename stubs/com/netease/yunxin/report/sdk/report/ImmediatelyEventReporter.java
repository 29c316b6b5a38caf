// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): ImmediatelyEventReporter.
package com.netease.yunxin.report.sdk.report;

/** Sends each event as it is reported. */
public class ImmediatelyEventReporter extends EventReporter {

    @Override
    protected boolean sendsImmediately() {
        return true;
    }
}
