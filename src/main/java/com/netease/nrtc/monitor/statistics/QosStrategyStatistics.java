/*
 * Holds one QoS strategy value, which is set through the static setter or through a builder bound
 * to the instance, and writes it as qos_strategy into a JSON object.
 */
package com.netease.nrtc.monitor.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Qos策略。
 */
public class QosStrategyStatistics implements StatisticsWriter {
    /**
     * Stays 0 until a setter runs, so write reports 0 if nothing was set.
     */
    private int qosStrategy;

    public static int setQosStrategy(QosStrategyStatistics statistics, int qosStrategy) {
        statistics.qosStrategy = qosStrategy;
        return qosStrategy;
    }

    @Override
    public void write(JSONObject object) throws JSONException {
        // A null object is ignored instead of throwing.
        if (object != null) {
            object.put("qos_strategy", qosStrategy);
        }
    }

    public QosStrategyBuilder newBuilder() {
        return new QosStrategyBuilder();
    }

    /**
     * Non-static inner class: each builder writes straight through to the instance that created
     * it.
     */
    public class QosStrategyBuilder {
        public QosStrategyBuilder setStrategy(int strategy) {
            setQosStrategy(QosStrategyStatistics.this, strategy);
            return this;
        }
    }
}
