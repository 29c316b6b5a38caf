// Stand-in for the one-key login SDK's carrier config (com.sdk.mobile.config.MobileConfig): the settings a request
// client is built with.
package com.sdk.mobile.config;

public class MobileConfig {
}
