// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): observer of pushed events, called by the in-process IM world.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
