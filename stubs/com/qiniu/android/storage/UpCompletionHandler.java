// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): UpCompletionHandler.
package com.qiniu.android.storage;

public interface UpCompletionHandler {
}
