// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): UploadOptions.
package com.qiniu.android.storage;

public class UploadOptions {
}
