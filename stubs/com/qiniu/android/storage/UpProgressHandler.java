// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): UpProgressHandler.
package com.qiniu.android.storage;

public interface UpProgressHandler {
}
