// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): UpCancellationSignal.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
}
