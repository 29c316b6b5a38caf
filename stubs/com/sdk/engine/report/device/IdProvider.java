// Stand-in for the risk engine's identifier source of report headers (com.sdk.engine.report.device.IdProvider).
package com.sdk.engine.report.device;

public interface IdProvider {
    /** The identifier written into the report header. */
    String getIdentifier();
}
