/*
 * Upload progress handler for Qiniu storage uploads. Its progress method only reads the current
 * init config into a local. The shared instance serves callers that must pass a handler.
 */
package app.rn.bridge;

import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.rn.ApiModule;
import com.qiniu.android.storage.UpProgressHandler;

public final class ProgressIgnoreHandler implements UpProgressHandler {
    public static final app.rn.bridge.ProgressIgnoreHandler instance = (new app.rn.bridge.ProgressIgnoreHandler());

    @Override
    final public void progress(String key, double percent) {
        InitCfgResponse.InitCfgData initCfg = ApiModule.initCfg;
    }
}
