// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): AccessPolicy.
package com.netease.yunxin.base.annotation;

/** How a declaration may be accessed. */
public enum AccessPolicy {
    READ,
    WRITE,
    READ_WRITE
}
