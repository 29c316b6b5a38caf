// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): UploadManager.
package com.qiniu.android.storage;

public class UploadManager {
}
