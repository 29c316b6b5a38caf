// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.util): ThreadHandler, a Handler on a worker looper that can end that looper.
package com.tencent.liteav.basic.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper, Handler.Callback callback) { super(looper, callback); }

    public void quitLooper() { getLooper().quitSafely(); }
}
