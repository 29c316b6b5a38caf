// Stand-in for Android_CN_OAID's register callback (com.github.gzuliyujiang.oaid.IRegisterCallback).
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {
    void onComplete(String clientId, Exception error);
}
