// Stand-in for the Qiniu storage upload SDK (com.qiniu.android): Configuration.
package com.qiniu.android.storage;

public class Configuration {
}
