/*
 * A TimerTask built with a lookup's operator, type and start times. When the timer fires, it stops
 * the shared timer and reports a timeout through ResultReporter.
 */
package auth.util;

import java.util.TimerTask;

import auth.manager.ResultReporter;

/**
 * Ends a phone-number lookup that got no answer in time with a timeout result.
 */
public class TimeoutTask extends TimerTask {
    public final String operatorType;
    public final int type;
    public final long startTime;
    public final long tripTime;
    public final long tripTimeNano;

    public TimeoutTask(String operatorType, int type, long startTime, long tripTime, long tripTimeNano) {
        this.operatorType = operatorType;
        this.type = type;
        this.startTime = startTime;
        this.tripTime = tripTime;
        this.tripTimeNano = tripTimeNano;
    }

    @Override
    public void run() {
        // Cancelling first clears TimerHolder.timer, so the timer is gone before the result goes
        // out.
        TimerHolder.cancelTimer();
        // Code 1013 with result code 200023 and fromSdk true, so the SDK itself decides this
        // result. type is passed on, and ResultReporter routes it like any other result.
        ResultReporter.getInstance().report(1013, operatorType, app.util.ToastUtil.errorResultJson(200023, "请求超时", "请求超时"),
                type, "200023", "请求超时", 0, tripTime, tripTimeNano, true);
    }
}
