// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NEMediaEngineConfig.
package com.netease.nrtc.internal;

/** Media server addresses of the session, each a comma-separated list. */
public class NEMediaEngineConfig {
    private String turnIp = "";
    private String proxyIp = "";

    public String getTurnIp() {
        return turnIp;
    }

    public void setTurnIp(String turnIp) {
        this.turnIp = turnIp;
    }

    public String getProxyIp() {
        return proxyIp;
    }

    public void setProxyIp(String proxyIp) {
        this.proxyIp = proxyIp;
    }
}
