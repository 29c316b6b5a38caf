// Stand-in for Shumei's parameter collector (com.ishumei.params.ParamsCollector): the provider types it reads ids and
// status codes from.
package com.ishumei.params;

public final class ParamsCollector {
    private ParamsCollector() {}

    public static final class Providers {
        private Providers() {}

        public interface IdProvider {
            String getDeviceId();
        }

        public interface StatusProvider {
            String buildStatusCode();
        }
    }
}
