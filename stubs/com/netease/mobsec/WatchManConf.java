// Stand-in for NetEase Yidun WatchMan's configuration (com.netease.mobsec.WatchManConf): which data it may collect.
package com.netease.mobsec;

public class WatchManConf {
    boolean collectApk = true;
    boolean collectSensor = true;

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }
}
