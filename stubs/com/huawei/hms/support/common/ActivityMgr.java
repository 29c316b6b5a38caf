// Stand-in for Huawei HMS's activity tracker (com.huawei.hms.support.common.ActivityMgr): keeps the application it is given.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        // The stub only stores the application, while HMS also registers activity lifecycle
        // callbacks with it.
        this.application = application;
    }
}
