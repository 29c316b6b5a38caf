// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): ResponseInfo.
package com.qiniu.android.http;

public class ResponseInfo {
}
