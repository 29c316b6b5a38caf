// Stand-in for the risk engine's heartbeat (com.sdk.engine.log.HeartBeatTask): one upload round that the dispatcher
// runs; the sender then includes the heart_beat log, and the round's outcome is written to the log like any status.
package com.sdk.engine.log;

import com.sdk.engine.log.status.ConfResult;

public final class HeartBeatTask implements ConfigListener {
    private volatile LogDispatcher dispatcher;

    private HeartBeatTask() {}

    public static HeartBeatTask create() {
        return new HeartBeatTask();
    }

    void runOn(LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.requestConfig(this);
    }

    @Override
    public void onConfResult(ConfResult confResult) {
        LogDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null && confResult != null) dispatcher.post(confResult);
    }
}
